/*
 * Makes a mob chase and infect the nearest living entity within 16 blocks that is not on the
 * POLLUTIONER team. While chasing, every tick call deals 1 damage and tries to convert the target
 * once its health falls below 1. Within 2 blocks the mob also applies the pollution effect, raises
 * the world's reign progress, may convert the block under the target once the phase is at least 1,
 * and then stops. Scans are throttled by a countdown of interval start checks.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.method.BlockExchange;
import syriria.Custom.method.EntityExchange;
import syriria.Custom.method.RandmoMethod;
import syriria.Date.ReignProgressData;
import syriria.Init.EffectRegister;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class SpreadGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final int interval;
    private LivingEntity target;
    /**
     * Starts at 0, so the first start check scans immediately and later scans wait interval calls.
     */
    private int countdown;

    public SpreadGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (countdown > 0) {
            countdown--;
            return false;
        }
        countdown = interval;
        return findTarget();
    }

    private boolean findTarget() {
        // 在周围16格内寻找目标
        AABB area = new AABB(mob.m_20183_()).m_82400_(16);
        List<LivingEntity> entities = mob.m_9236_().m_6443_(
            LivingEntity.class,
            area,
            getTargetPredicate()
        );

        // 寻找最近的目标
        target = entities.stream()
            .filter(entity -> entity != mob)
            .min((a, b) -> Float.compare(
                (float)mob.m_20280_(a),
                (float)mob.m_20280_(b)
            ))
            .orElse(null);

        return target != null;
    }

    private java.util.function.Predicate<LivingEntity> getTargetPredicate() {
        return entity -> {
            // 排除自身和死亡实体
            if (entity == mob || !entity.m_6084_()) {
                return false;
            }
            // 排除同队实体
            if (entity instanceof ITeamEntity) {
                // Team entities count only when they are not POLLUTIONER. Every other living
                // entity, players included, is a target.
                return ((ITeamEntity) entity).getEntityTeam() != Team.POLLUTIONER;
            }
            // 其他生物都是目标
            return true;
        };
    }

    @Override
    public boolean m_8045_() {
        // 256 is 16 squared, so the chase ends once the target is more than 16 blocks away in a
        // straight line.
        return target != null && 
               target.m_6084_() && 
               mob.m_20280_(target) < 256; // 16格的平方
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(target, speedModifier);
    }

    @Override
    public void m_8041_() {
        target = null;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Each call re-paths toward the target and then deals 1 damage whether or not the mob is
        // touching it. The health test runs after the hit, so a target at 1.5 health that drops to
        // 0.5 triggers conversion.
        if (target == null || !target.m_6084_()) return;

        // 保持视线朝向目标
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        
        // 持续追踪目标
        mob.m_21573_().m_5624_(target, speedModifier);

        // 攻击逻辑
        if (target != null) {
            // 检查是否是同队实体
            if (target instanceof ITeamEntity && 
                ((ITeamEntity) target).getEntityTeam() == Team.POLLUTIONER) {
                // Damage and infection are skipped for POLLUTIONER targets.
                return; // 跳过同队实体的攻击逻辑
            }

            // 造成伤害
            target.m_6469_(target.m_269291_().m_269264_(), 1.0F);
            // 检查目标生命值是否小于1
            if (target.m_21223_() < 1.0F) {
                // 触发感染逻辑
                EntityExchange.tryConvertEntity(target);
            }
            // 检查是否在附近2格内
            if (mob.m_20280_(target) <= 4.0) {
                // 给予污染效果
                MobEffectInstance effect = new MobEffectInstance(
                    EffectRegister.POLLUTION.get(),
                    100,
                    1,
                    false,
                    true
                );
                // Applies the pollution effect for 100 ticks at amplifier 1, not ambient and with
                // particles shown. Each close contact then adds 1 to world progress, so the phase
                // read next already reflects it, and the goal stops afterwards, which clears the
                // target and navigation until the next scan.
                target.m_7292_(effect);
                // 给予重塑进度
                ReignProgressData.addToWorldProgress(target.m_9236_(), 1);
                // 大于一定进度开始变化方块
                if (ReignProgressData.getPhase(target.m_9236_()) >= 1 && 
                        RandmoMethod.RandmoMethod(30) && 
                        target.m_9236_() instanceof ServerLevel serverLevel) {
                    // 获取目标位置下方的方块
                    BlockPos targetFeetPos = target.m_20183_();
                    // The block directly beneath the target's feet is chosen, and only when the
                    // RandmoMethod(30) roll passes and the level is a ServerLevel.
                    BlockPos belowTargetPos = targetFeetPos.m_7495_();
                    BlockExchange.tryConvertBlock(serverLevel, belowTargetPos);
                }
                // 停止当前目标
                m_8041_();
            }
        }
    }
}
