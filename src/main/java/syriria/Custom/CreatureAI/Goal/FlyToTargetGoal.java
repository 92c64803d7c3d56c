/*
 * Steers a flying LivingEntity toward the nearest visible living entity within viewDistance,
 * switching to a faster dive once within 1.5 times attackDistance. m_8036_ picks the closest
 * target that passes isValidTarget and line of sight, and also counts attackCooldown down. m_8037_
 * blends the current motion with a direction toward the target's bounding-box centre, caps the
 * speed and turns the entity to face the target. While chasing, calculateAdjustedTargetPosition
 * holds the aim height when descent is off or the drone is low over the ground from
 * getGroundHeight. A dive that comes within 1 block of the ground sets attackCooldown to 20,
 * ending the goal.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FlyToTargetGoal extends Goal {
    /**
     * Scales each tick's acceleration toward the target; with speed 1 and multiplier 1 the drone
     * gains 0.05 per tick along the direction.
     */
    private final float GuanXing = 0.05f;
    private final LivingEntity drone;
    private final double speed;                  // 速度
    private final float viewDistance;            // 视野距离
    private final float attackDistance;          // 攻击距离
    private LivingEntity target;
    private int seeTime;                         // 视野时间计数
    private final TargetingConditions targetConditions;
    private final int minFlightHeight;           // 最小飞行高度
    private final int hoverHeight; 
    private boolean isAttacking;                 // 攻击状态标志
    private int attackCooldown;                  // 攻击冷却
    private final boolean allowDescending;             // 是否允许下降
    private int rangedAttackCooldown;            // 远程攻击冷却
    private final int rangedAttackInterval;      // 远程攻击间隔
    private final boolean debug = true;
    
    // 构造函数
    public FlyToTargetGoal(LivingEntity drone, double speed, float viewDistance, float attackDistance) {
        // Defaults: allowDescending true, rangedAttackInterval 40, hoverHeight 10, minFlightHeight
        // 3.
        this(drone, speed, viewDistance, attackDistance, true, 40, 10, 3);
    }

    public FlyToTargetGoal(LivingEntity drone, double speed, float viewDistance, float attackDistance, boolean allowDescending) {
        this(drone, speed, viewDistance, attackDistance, allowDescending, 40, 10, 3);
    }

    public FlyToTargetGoal(LivingEntity drone, double speed, float viewDistance, float attackDistance, 
                          boolean allowDescending, int rangedAttackInterval) {
        this(drone, speed, viewDistance, attackDistance, allowDescending, rangedAttackInterval, 10, 3);
    }

    public FlyToTargetGoal(LivingEntity drone, double speed, float viewDistance, float attackDistance, 
                          boolean allowDescending, int rangedAttackInterval, int hoverHeight) {
        this(drone, speed, viewDistance, attackDistance, allowDescending, rangedAttackInterval, hoverHeight, 3);
    }
    // 基础构造函数
    public FlyToTargetGoal(LivingEntity drone, double speed, float viewDistance, float attackDistance, 
                boolean allowDescending, int rangedAttackInterval, int hoverHeight, int minFlightHeight) {
        this.drone = drone;
        this.speed = speed;
        this.viewDistance = viewDistance;
        this.attackDistance = attackDistance;
        this.minFlightHeight = minFlightHeight;
        this.hoverHeight = hoverHeight;
        this.isAttacking = false;
        this.attackCooldown = 0;
        this.rangedAttackCooldown = 0;
        this.allowDescending = allowDescending;
        this.rangedAttackInterval = rangedAttackInterval;
        // Claims MOVE and LOOK, so other goals needing either flag cannot run alongside this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        
        // 目标条件
        this.targetConditions = TargetingConditions.m_148352_()
                .m_26883_(viewDistance)
                .m_26888_(this::isValidTarget);
    }
    // 目标验证逻辑
    private boolean isValidTarget(LivingEntity potentialTarget) {
        // 基础有效性检查
        if (potentialTarget == null || potentialTarget == this.drone || !potentialTarget.m_6084_()) {
            // Null, the drone itself and dead entities are rejected first; players then skip the
            // sight check here, but m_8036_ and m_8045_ still require sight for whatever target is
            // chosen.
            return false;
        }
        
        // 检查队伍关系 - 排除ITeamEntity实现类中的POLLUTIONER类型
        if (potentialTarget instanceof ITeamEntity teamEntity) {
            if (teamEntity.getEntityTeam() == Team.POLLUTIONER) {
                return false;
            }
        }
        
        // 对于玩家，排除创造模式和旁观模式
        if (potentialTarget instanceof Player player) {
            // 如果玩家不是创造模式且不是旁观模式，则可以被攻击
            return !player.m_7500_() && !player.m_5833_();
        }
        
        // 其他实体需要在视线内
        return this.drone.m_142582_(potentialTarget);
    }
    @Override
    public boolean m_8036_() {
        // 如果在冷却中，不寻找新目标
        if (attackCooldown > 0) {
            // The cooldown is spent one unit per check here and no search runs meanwhile, so a
            // cooldown of 20 blocks starting for 20 checks.
            attackCooldown--;
            return false;
        }
        
        // 寻找范围内最近的有效目标
        List<LivingEntity> list = this.drone.m_9236_().m_45971_(
            LivingEntity.class,
            this.targetConditions,
            this.drone,
            AABB.m_82333_(this.drone.m_20182_()).m_82400_(viewDistance)
        );
        
        if (list.isEmpty()) {
            return false;
        }
        
        // 寻找最近的目标
        this.target = null;
        // The search starts empty. Only visible entities can become the target, and the closest one
        // wins.
        double minDistance = Double.MAX_VALUE;
        
        for (LivingEntity entity : list) {
            // 只考虑视线内的实体
            if (this.drone.m_142582_(entity)) {
                double distance = this.drone.m_20280_(entity);
                if (distance < minDistance) {
                    minDistance = distance;
                    this.target = entity;
                }
            }
        }
        
        // 最终确保目标在视线内
        return this.target != null && this.drone.m_142582_(this.target);
    }

    @Override
    public boolean m_8045_() {
        // Any positive attackCooldown, as set by a dive near the ground, ends the goal at once;
        // distance is compared squared, e.g. viewDistance 16 allows up to 256.
        return attackCooldown <= 0 && // 冷却检查
               this.target != null &&
               this.target.m_6084_() &&
               this.drone.m_20280_(this.target) <= viewDistance * viewDistance &&
               this.drone.m_142582_(this.target); // 视线检查
    }

    @Override
    public void m_8056_() {
        seeTime = 0;
        isAttacking = false;
        rangedAttackCooldown = 0; // 初始化远程攻击冷却
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.isAttacking = false;
        // Scaling motion by 0.7 bleeds off chase speed when the goal stops, e.g. 1.0 becomes 0.7.
        this.drone.m_20256_(this.drone.m_20184_().m_82490_(0.7));
    }

    @Override
    public void m_8037_() {
        if (this.target != null && this.target.m_6084_()) {
            // 视线计数
            if (this.drone.m_142582_(this.target)) {
                seeTime++;
            } else {
                // seeTime is zeroed just before its check, so losing sight for a single tick
                // always releases the target, and m_8045_ then fails on the null target.
                seeTime = 0;
                // 失去视线时释放目标
                if (seeTime <= 0) {
                    this.target = null;
                    return;
                }
            }

            Vec3 dronePos = this.drone.m_20182_();
            // Aiming at the bounding-box centre puts the aim point halfway up the target instead
            // of at its feet.
            Vec3 targetPos = getTargetCollisionCenter(target);
            double distance = dronePos.m_82554_(targetPos);

            // 更积极的攻击决策
            if (!isAttacking && distance <= attackDistance * 1.5) {
                // Once set, isAttacking stays true until m_8056_ or m_8041_ resets it, even if the
                // target pulls away; e.g. attackDistance 4 starts the dive at 6 blocks.
                isAttacking = true;
            }

            Vec3 direction;
            if (isAttacking) {
                // 攻击模式：更直接的路径
                direction = targetPos.m_82546_(dronePos).m_82541_();
                
                // 地形检测
                double groundHeight = getGroundHeight(this.drone.m_9236_(), dronePos);
                // Diving within 1 block of the ground height sets a 20-step cooldown, which makes
                // m_8045_ fail and stops the goal.
                if (dronePos.f_82480_ - groundHeight < 1.0) {
                    attackCooldown = 20;
                }
            } else {
                // 追踪模式：优化路径
                direction = calculateAdjustedTargetPosition().m_82546_(dronePos).m_82541_();
            }

            // 调整速度计算，使移动更直接
            double speedMultiplier = isAttacking ? 3.0 : 1.0;  // 攻击时3倍速度
            // Dive multipliers are 3 by default, 3.5 under half attackDistance and 4 under a
            // fifth; chasing uses 1, or 1.8 inside attackDistance. E.g. attackDistance 5 at
            // distance 0.8 gives 4.
            if (isAttacking) {
                // 在接近目标时更直接
                if (distance < attackDistance * 0.2) {      // 非常接近
                    speedMultiplier = 4.0;
                } else if (distance < attackDistance * 0.5) {
                    speedMultiplier = 3.5;
                }
            } else if (distance < attackDistance) {
                speedMultiplier = 1.8;
            }

            // 计算新的运动向量
            Vec3 currentMotion = this.drone.m_20184_();
            // Keeps 60% of the previous motion and adds the steering term, so velocity settles
            // near term divided by 0.4; with speed 1 and multiplier 3 the step is 0.15 and steady
            // speed about 0.375 along the direction.
            Vec3 newMotion = new Vec3(
                currentMotion.f_82479_ * 0.6 + direction.f_82479_ * speed * speedMultiplier * GuanXing,
                currentMotion.f_82480_ * 0.6 + direction.f_82480_ * speed * speedMultiplier * GuanXing,
                currentMotion.f_82481_ * 0.6 + direction.f_82481_ * speed * speedMultiplier * GuanXing
            );

            // 限制最大速度
            double maxSpeed = speed * (isAttacking ? 6.0 : 4.0);
            // The cap is 6 times speed while diving and 4 times while chasing; longer vectors are
            // rescaled to exactly the cap.
            if (newMotion.m_82553_() > maxSpeed) {
                newMotion = newMotion.m_82541_().m_82490_(maxSpeed);
            }

            // 如果不允许下降且不在攻击状态，防止向下移动
            if (!isAttacking && !allowDescending && newMotion.f_82480_ < -0.1) {
                // Applies only while chasing with descent off; a downward speed of -0.3 becomes
                // -0.1 and horizontal motion is kept.
                newMotion = new Vec3(newMotion.f_82479_, -0.1, newMotion.f_82481_);
            }

            this.drone.m_20256_(newMotion);

            // 远程攻击冷却逻辑
            if (!allowDescending && !isAttacking && rangedAttackCooldown <= 0) {
                // 检查是否在攻击距离内
                if (distance <= attackDistance * 2.0f) {
                    // 重置冷却时间
                    rangedAttackCooldown = rangedAttackInterval;
                }
            } else if (rangedAttackCooldown > 0) {
                rangedAttackCooldown--;
            }

            if(drone.f_19797_ % 20 == 0){
            }

            // 计算到目标的方向
            double dx = targetPos.f_82479_ - dronePos.f_82479_;
            double dz = targetPos.f_82481_ - dronePos.f_82481_;
            double dy = targetPos.f_82480_ - dronePos.f_82480_;

            // 计算水平距离和垂直角度
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            
            // 计算目标角度
            float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
            // Yaw uses the same atan2 minus 90 form as the other goals; pitch is negative when the
            // target is above, e.g. dy 1 over horizontal 1 gives -45.
            float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontalDistance));

            // 直接设置朝向
            drone.m_146922_(targetYaw);
            drone.m_146926_(targetPitch);

            // 更新身体朝向
            drone.f_20885_ = targetYaw;      // 头部偏航角跟随
            drone.f_20883_ = targetYaw;      // 身体角度跟随
        }
    }
    /**
     * Midpoint of each axis of the target's bounding box.
     */
    private Vec3 getTargetCollisionCenter(LivingEntity target) {
        AABB boundingBox = target.m_20191_();
        return new Vec3(
            (boundingBox.f_82288_ + boundingBox.f_82291_) / 2,
            (boundingBox.f_82289_ + boundingBox.f_82292_) / 2,
            (boundingBox.f_82290_ + boundingBox.f_82293_) / 2
        );
    }
    /**
     * The descent rule takes precedence: with allowDescending false a lower target is raised to
     * the drone's Y. Otherwise, when the drone is under minFlightHeight above ground, the aim Y is
     * lifted to at least ground plus minFlightHeight; e.g. ground 64 and minimum 3 give 67.
     */
    private Vec3 calculateAdjustedTargetPosition() {
        Vec3 targetPos = getTargetCollisionCenter(target);
        Vec3 dronePos = drone.m_20182_();
        
        // 检测下方实心方块
        double groundHeight = getGroundHeight(drone.m_9236_(), dronePos);
        double currentHeightAboveGround = dronePos.f_82480_ - groundHeight;
        
        // 如果不允许下降且目标在下方，调整目标Y坐标到当前高度
        if (!allowDescending && targetPos.f_82480_ < dronePos.f_82480_) {
            return new Vec3(targetPos.f_82479_, dronePos.f_82480_, targetPos.f_82481_);
        }
        
        // 如果低于最小飞行高度，调整目标高度
        if (currentHeightAboveGround < minFlightHeight) {
            double adjustY = groundHeight + minFlightHeight;
            return new Vec3(targetPos.f_82479_, Math.max(targetPos.f_82480_, adjustY), targetPos.f_82481_);
        }
        
        return targetPos;
    }
    /**
     * Walks down from the drone's block until m_46859_ is false and returns one above that block;
     * if the scan reaches m_141937_ first, it returns that bound plus one.
     */
    private double getGroundHeight(Level level, Vec3 pos) {
        // 从实体当前位置向下扫描
        BlockPos blockPos = BlockPos.m_274446_(pos);
        while (blockPos.m_123342_() > level.m_141937_()) {
            if (!level.m_46859_(blockPos)) {
                // 找到地面，返回其上方一格的高度
                return blockPos.m_123342_() + 1;
            }
            blockPos = blockPos.m_7495_();
        }
        return blockPos.m_123342_() + 1;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
