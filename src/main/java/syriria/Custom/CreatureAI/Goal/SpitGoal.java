/*
 * Runs a ranged spit attack on the target the mob already holds, skipping POLLUTIONER team
 * members. While the target is 15 to 45 blocks away the mob stands still and fires an
 * InvisibleSlimeProjectile on a cooldown. It backs off when the target is closer than 15 blocks
 * and walks in when it is beyond 45. The target is cached at start, and the tick relies on that
 * copy. The goal keeps running after leaving the band while navigation still has a path in
 * progress.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.ModProjectile.InvisibleSlimeProjectile;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class SpitGoal extends Goal {
    private final Mob mob;
    private int attackCooldown;                // 泼吐（远程攻击）冷却
    private final int maxCooldown;             // 最大泼吐冷却
    private LivingEntity target;               // 当前目标
    /**
     * Both range limits are compared squared, so 45 and 15 become 2025 and 225.
     */
    private final double attackRange = 45.0;   // 最远泼吐范围
    private final double minRange = 15.0;      // 最近泼吐范围
    /**
     * Counts consecutive tick calls with line of sight and drops to 0 when sight is lost.
     */
    private int seeTime;                 
    private int strafingTime = -1;
    private boolean strafingBackwards;
    private float strafeDirection = 1.0F; 

    public SpitGoal(Mob mob, int attackCooldown) {
        this.mob = mob;
        this.maxCooldown = attackCooldown;
        this.attackCooldown = 0;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // 检查目标是否为同队实体
        if (target instanceof ITeamEntity && 
            ((ITeamEntity) target).getEntityTeam() == Team.POLLUTIONER) {
            return false;
        }

        double distance = this.mob.m_20280_(target);
        // Start check: the target must be alive, not on the POLLUTIONER team, and inside the band
        // measured by squared distance.
        return distance >= minRange * minRange && 
               distance <= attackRange * attackRange;
    }

    @Override
    public boolean m_8045_() {
        // Outside the band the goal still continues while navigation reports unfinished movement,
        // so a retreat or approach path can complete.
        return this.m_8036_() || (this.target != null && this.target.m_6084_() 
            && !this.mob.m_21573_().m_26571_());
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // Caches the mob's current target; the tick and the projectile aim use this copy rather
        // than looking it up again.
        this.target = this.mob.m_5448_();
        this.attackCooldown = 0;
        this.seeTime = 0;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.target = null;
        this.seeTime = 0;
    }

    @Override
    public void m_8037_() {
        double distanceToTarget = this.mob.m_20275_(this.target.m_20185_(), 
                                                        this.target.m_20186_(), 
                                                        this.target.m_20189_());
        boolean canSeeTarget = this.mob.m_21574_().m_148306_(this.target);
        if (canSeeTarget) {
            this.seeTime++;
        } else {
            this.seeTime = 0;
        }

        // 朝向目标
        this.mob.m_21563_().m_24960_(this.target, 30.0F, 30.0F);

        if (distanceToTarget >= minRange * minRange && distanceToTarget <= attackRange * attackRange) {
            // 在合适距离，停止移动并泼吐
            this.mob.m_21573_().m_26573_();
            // Pre-decrement: with maxCooldown 20, the first in-band tick takes the counter from 0
            // to -1 and fires, and after that a shot follows on every 20th in-band tick call.
            if (--attackCooldown <= 0) {
                this.attackCooldown = this.maxCooldown;
                this.performRangedAttack();
            }
        } else if (distanceToTarget < minRange * minRange) {
            // 目标太近，后退
            this.mob.m_21573_().m_26573_();
            // The retreat point is three blocks directly away from the target on X and Z,
            // truncated to whole blocks, at the mob's own block height. For a target due east it
            // is three blocks west.
            Vec3 awayVec = this.mob.m_20182_().m_82546_(this.target.m_20182_()).m_82541_().m_82490_(3);
            PathNavigation navigation = this.mob.m_21573_();
            // Accuracy 1 lets the path end within one block of that point; if no path is found,
            // the mob stays stopped.
            Path path = navigation.m_26524_(
                this.mob.m_146903_() + (int)awayVec.f_82479_,
                this.mob.m_146904_(),
                this.mob.m_146907_() + (int)awayVec.f_82481_,
                1
            );
            if (path != null) {
                navigation.m_26536_(path, 1.0);
            }
        } else {
            // 目标太远，向目标移动
            this.mob.m_21573_().m_5624_(this.target, 1.0); 
        }
    }


    private void performRangedAttack() {
        Level level = this.mob.m_9236_();
        // The projectile is created and spawned only when the level is not client-side.
        if (level.f_46443_) return;

        // 创建投射物
        InvisibleSlimeProjectile projectile = new InvisibleSlimeProjectile(level, this.mob);
        
        // 计算发射方向（指向目标）
        double dX = this.target.m_20185_() - this.mob.m_20185_();
        // The aim height is the target's eye offset above its feet, less 1.1, measured from the
        // mob's feet.
        double dY = this.target.m_20186_() + (double)this.target.m_20192_() - 1.1 - this.mob.m_20186_();
        double dZ = this.target.m_20189_() - this.mob.m_20189_();
        
        // All three components are divided by the horizontal distance only, so dY becomes a slope.
        // The launch call then receives speed 1.6 and inaccuracy 1.0.
        double distance = Math.sqrt(dX * dX + dZ * dZ);
        
        // 归一化方向向量
        dX /= distance;
        dY /= distance;
        dZ /= distance;

        // 设置投射物位置
        projectile.m_6034_(
            this.mob.m_20185_(),
            this.mob.m_20186_() + (double)this.mob.m_20192_() - 0.1,
            this.mob.m_20189_()
        );

        // 设置投射物速度
        projectile.m_6686_(
            dX, dY, dZ,  
            1.6F,   
            1.0F    
        );

        // 发射投射物
        level.m_7967_(projectile);
    }
}
