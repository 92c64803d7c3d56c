/*
 * Drives a short straight-line charge for a RipperEntity. m_8056_ starts a 30-tick countdown and
 * locks a horizontal heading toward the entity from m_5448_, or along the ripper's own angle when
 * there is none. m_8037_ decrements that countdown each tick while pushing the ripper along the
 * locked heading. Each tick it gathers living entities in a box grown by 0.5 around the ripper and
 * filtered by isValidTarget; it drops to a tenth of charge speed while any are touching and
 * damages, sounds, poisons and tries to convert each one. isSlowed carries the contact state
 * between ticks so the slow burst fires only on the first contact tick.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.ModCreature.RipperEntity.RipperEntity;
import syriria.Custom.method.EntityExchange;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ChargeGoal extends Goal {
    private final RipperEntity ripper;
    private int chargeDuration;
    /**
     * Ticks the charge lasts; m_8045_ stays true until m_8037_ has decremented it to 0, so a full
     * charge runs 30 ticks.
     */
    private static final int MAX_CHARGE_DURATION = 30;
    private static final double CHARGE_SPEED = 1.0;
    private static final double SLOWED_SPEED = 0.1; // 碰到实体时降低至原来的10%
    /**
     * Heading computed once in m_8056_ and reused every tick, so the charge does not turn to
     * follow a moving target; m_8037_ renormalises it before scaling by the current speed.
     */
    private Vec3 fixedDirection;
    private boolean isSlowed = false; // 是否处于减速状态
    
    public ChargeGoal(RipperEntity ripper) {
        this.ripper = ripper;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = ripper.m_5448_();
        // A random roll below 0.01 gives about a 1% chance per check, and only when a live target
        // is closer than 50.
        return ripper.m_217043_().m_188501_() < 0.01f &&
                target != null &&
                target.m_6084_() &&
                ripper.m_20270_(target) < 50;
    }

    @Override
    public boolean m_8045_() {
        return chargeDuration > 0;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = ripper.m_5448_();
        chargeDuration = MAX_CHARGE_DURATION;
        isSlowed = false; // 初始化为非减速状态
        
        if (target != null) {
            double dx = target.m_20185_() - ripper.m_20185_();
            double dz = target.m_20189_() - ripper.m_20189_();
            // Converts the dz/dx angle to degrees and subtracts 90 so that -sin and cos of yRot
            // give a unit vector at the target; e.g. a target due +x gives atan2(0,1)=0, yRot=-90,
            // and (-sin(-90°), 0, cos(-90°)) = (1, 0, 0).
            float yRot = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
            fixedDirection = new Vec3(
                -Mth.m_14031_(yRot * 0.017453292F) * CHARGE_SPEED,
                0,
                Mth.m_14089_(yRot * 0.017453292F) * CHARGE_SPEED
            );
        } else {
            // With no target the charge follows the angle from m_146908_, using the same -sin/cos
            // form as above.
            fixedDirection = new Vec3(
                -Mth.m_14031_(ripper.m_146908_() * 0.017453292F) * CHARGE_SPEED,
                0,
                Mth.m_14089_(ripper.m_146908_() * 0.017453292F) * CHARGE_SPEED
            );
        }
    }

    @Override
    public void m_8041_() {
        ripper.setCharging(false);
    }

    @Override
    public boolean m_183429_() {
        // The charging flag is raised whenever this method is queried rather than in m_8056_;
        // m_8041_ is the only place here that clears it.
        ripper.setCharging(true);
        return true;
    }

    @Override
    public void m_8037_() {
        // Decrementing first means the countdown reaches 0 on the 30th tick, ending the goal after
        // that tick's movement and hits.
        chargeDuration--;
        
        // 检测碰撞范围内的实体，包括玩家
        AABB collisionBox = ripper.m_20191_().m_82377_(0.5, 0.5, 0.5);
        List<LivingEntity> entities = ripper.m_9236_().m_6443_(
            LivingEntity.class,
            collisionBox,
            entities_ -> isValidTarget(entities_)
        );

        // 检查是否碰到实体
        boolean hasValidTargets = !entities.isEmpty();
        
        // 如果碰到实体但之前没有减速，生成减速效果
        if (hasValidTargets && !isSlowed) {
            spawnSlowEffect();
        }
        
        // 更新减速状态
        isSlowed = hasValidTargets;
        
        // 根据减速状态调整速度
        double currentSpeed = isSlowed ? SLOWED_SPEED : CHARGE_SPEED;
        
        // 移动时高度不变
        Vec3 currentMovement = fixedDirection.m_82541_().m_82490_(currentSpeed);
        // Horizontal speed is replaced outright each tick, 1.0 normally or 0.1 while touching an
        // entity, so friction or knockback cannot change the charge's pace.
        ripper.m_20334_(
            currentMovement.f_82479_, 
            ripper.m_20184_().f_82480_,  // 保持原有的Y轴速度
            currentMovement.f_82481_
        );

        // Hits repeat on every tick an entity stays inside the box, so a target held in contact
        // for five ticks takes 0.2 true damage five times and gets the 60-tick POLLUTION effect
        // reapplied each time.
        for (LivingEntity entity : entities) {
            TreaHurtTarge.TrueHurt(entity, 0.2f);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
            SoundEvents.f_12323_, SoundSource.HOSTILE, 1.0f, 1.0f);
            AddEffect.giveTargeEffects(entity, "POLLUTION", 60, 0);
            // Conversion is attempted only once the value from m_21223_ has reached zero or below
            // after the hit.
            if(entity.m_21223_() <= 0){
                EntityExchange.tryConvertEntity(entity);
            }
        }

        // Recomputes the facing from the locked heading each tick and writes it to both m_146922_
        // and f_19859_, keeping the ripper aimed along the charge.
        float targetYRot = (float)(Math.atan2(
                fixedDirection.f_82481_,
                fixedDirection.f_82479_) * (180D / Math.PI)) - 90.0F;
        ripper.m_146922_(targetYRot);
        ripper.f_19859_ = targetYRot;

        // 生成碰撞或减速效果粒子
        if (isSlowed) {
            spawnImpactParticles();
        }
    }

    /**
     * Accepts every living entity except the ripper itself, dead ones and those on the POLLUTIONER
     * team; players pass like any other entity.
     */
    private boolean isValidTarget(LivingEntity entity) {
        // 排除自己
        if (entity == ripper) return false;
        
        // 检查实体状态
        if (!entity.m_6084_()) return false;
        
        // 检查队伍关系
        if (entity instanceof ITeamEntity teamEntity) {
            if (teamEntity.getEntityTeam() == Team.POLLUTIONER) {
                return false;
            }
        }
        
        return true;
    }

    private void spawnSlowEffect() {
        // Returns before the ServerLevel cast when f_46443_ is set, so particles are only sent
        // from the server side.
        if (ripper.m_9236_().f_46443_) return;
        
        // 在周围生成减速效果粒子
        for (int i = 0; i < 10; i++) {
            // Offsets fall in [-1, 1), spreading the 10 particles over a 2 by 2 area around the
            // ripper, half a block above its feet.
            double offsetX = (ripper.m_217043_().m_188500_() - 0.5) * 2;
            double offsetZ = (ripper.m_217043_().m_188500_() - 0.5) * 2;
            double px = ripper.m_20185_() + offsetX;
            double py = ripper.m_20186_() + 0.5;
            double pz = ripper.m_20189_() + offsetZ;
            
            ((ServerLevel) ripper.m_9236_()).m_8767_(
                ParticleTypes.f_123762_,
                px,
                py,
                pz,
                0, 0, 0.1, 0, 1.0
            );
        }
    }

    private void spawnImpactParticles() {
        if (ripper.m_9236_().f_46443_) return;
        
        // 每 2 tick 生成一次粒子
        if (chargeDuration % 2 == 0) {
            double px = ripper.m_20185_();
            double py = ripper.m_20186_() + 0.5;
            double pz = ripper.m_20189_();
            
            // 生成碰撞粒子
            for (int i = 0; i < 3; i++) {
                // Offsets fall in [-0.75, 0.75), so impact particles cluster tighter than the
                // one-off slow burst.
                double offsetX = (ripper.m_217043_().m_188500_() - 0.5) * 1.5;
                double offsetZ = (ripper.m_217043_().m_188500_() - 0.5) * 1.5;
                
                ((ServerLevel) ripper.m_9236_()).m_8767_(
                    ParticleTypes.f_123755_,
                    px + offsetX,
                    py,
                    pz + offsetZ,
                    0, 0, 0.05, 0, 1.0
                );
            }
        }
    }
}
