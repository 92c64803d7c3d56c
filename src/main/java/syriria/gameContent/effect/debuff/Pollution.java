/*
 * Implements a contagious damaging effect driven by the per-tick callback. On the server, each
 * tick it spawns three particles around the carrier. Every 40 ticks of the carrier's f_19797_
 * counter it deals damage scaled by the amplifier. Every 10 ticks it copies itself onto up to 20
 * nearby living entities that do not already carry it. Copies are at least level 1 and last 100 to
 * 200 ticks depending on the source's level, so each new carrier keeps the chain going.
 */
package syriria.gameContent.effect.debuff;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Pollution extends MobEffect {
    // 传播范围（格）
    private final double SPREAD_RANGE = 3.0D;
    // 传播间隔（tick）
    private final int SPREAD_COOLDOWN = 10;
    // 伤害间隔（tick）
    private final int DAMAGE_INTERVAL = 40;

    public Pollution() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        
        Level level = entity.m_9236_();
        // Everything below is server-only; super has already run regardless of side.
        if (level.m_5776_()) return;

        // 每2秒造成1+(等级*0.5)点伤害
        if (entity.f_19797_ % DAMAGE_INTERVAL == 0) {
            // Both timers use the entity's own tick counter, so different carriers fire on
            // different ticks. A counter of 120 triggers both damage and spreading.
            applyDamage(entity, amplifier);
        }

        // 定期尝试向3格范围内传播效果
        if (entity.f_19797_ % SPREAD_COOLDOWN == 0) {
            trySpreadEffect(entity, amplifier);
        }

        // 添加粒子效果
        spawnParticles(entity);
    }

    private boolean applyDamage(LivingEntity entity, int amplifier) {
        // The Pollution entity class takes no damage but still spreads and shows particles. Others
        // take 1.0 at amplifier 0 and 2.0 at amplifier 2.
        if (entity instanceof syriria.gameContent.entity.baseEntity.Pollution) return false;

        // 计算基础伤害 + 效果额外伤害
        float damage = 1.0F + (amplifier * 0.5F);
        
        // 对实体造成伤害
        entity.m_6469_(entity.m_269291_().m_269425_(), damage);
        
        return false;
    }

    private void trySpreadEffect(LivingEntity source, int amplifier) {
        Level level = source.m_9236_();
        // The spread area is the carrier's own bounding box grown by 3 on every side.
        AABB spreadArea = source.m_20191_().m_82400_(SPREAD_RANGE);
        
        // 获取范围内的生物
        List<LivingEntity> nearbyEntities = level.m_6443_(
            LivingEntity.class, 
            spreadArea, 
            entity -> canSpreadTo(source, entity, amplifier)
        );

        // 最多传播给20个目标
        int maxSpread = Math.min(20, 20);
        // Once 20 targets are reached the loop stops. Those left over can still be reached on a
        // later spread tick if they remain in range.
        int spreadCount = 0;

        for (LivingEntity target : nearbyEntities) {
            if (spreadCount >= maxSpread) break;

            // 传播效果
            int duration = Math.max(100, 200 - (amplifier * 20)); // 高等级持续时间缩短
            // Duration drops 20 ticks per source level with a floor of 100: level 0 gives 200,
            // level 3 gives 140, and level 5 and up give 100. A source at level 0 passes on a
            // level-1 copy.
            int newAmplifier = Math.max(1, amplifier); // 后代至少1级
            
            target.m_7292_(new MobEffectInstance(
                this, 
                duration, 
                newAmplifier,
                false, // 非环境效果
                true, // 显示粒子
                true  // 显示图标
            ));
            spreadCount++;
        }
    }

    /**
     * Excludes the source and any entity already carrying this effect, so an existing copy is
     * never replaced on later spread ticks. Every other living entity passes.
     */
    private boolean canSpreadTo(LivingEntity source, LivingEntity target, int amplifier) {
        // 不能传播给自己
        if (source == target) return false;
        
        // 已经有该效果的不会传播
        if (target.m_21023_(this)) return false;
        
        // 友方实体互相传播
        if (isFriendly(source) && isFriendly(target)) return true;
        
        // 其余实体同样可以传播
        return true;
    }

    private boolean isFriendly(LivingEntity entity) {
        // 暂不区分友方
        return false;
    }

    private void spawnParticles(LivingEntity entity) {
        Level level = entity.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            // 在实体周围生成粒子
            for(int i = 0; i < 3; i++) {
                // Each particle lands within 0.25 of the carrier horizontally and up to 1.5 above
                // its base.
                double x = entity.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                double y = entity.m_20186_() + level.f_46441_.m_188500_() * 1.5;
                double z = entity.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                
                serverLevel.m_8767_(
                    ParticleTypes.f_123811_,
                    x, y, z,
                    0, 1.0, 0.27F, 0.1F, 1.0
                );
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每个tick都应用效果
        return true;
    }

    @Override
    public boolean m_8093_() {
        // 非瞬时效果
        return false;
    }
}
