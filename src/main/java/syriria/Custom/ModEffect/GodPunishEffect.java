/*
 * Every 100 game ticks, strikes the carrier with an explosion and a lightning bolt at its
 * position, then cuts its health in proportion to the amplifier. The check runs every tick but
 * keys on the world's game time rather than the effect's duration, so all affected entities in a
 * level are struck on the same ticks.
 */
package syriria.Custom.ModEffect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class GodPunishEffect extends MobEffect {

    /**
     * Counted in world game time, so it does not depend on when the effect was applied.
     */
    private static final int LIGHTNING_INTERVAL = 100; // 5秒

    public GodPunishEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF0000);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // 检查是否为服务端
        if (!entity.m_9236_().m_5776_()) {
            long gameTime = entity.m_9236_().m_46467_();
            if (gameTime % LIGHTNING_INTERVAL== 0) {
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    double x = entity.m_20185_();
                    double y = entity.m_20186_();
                    double z = entity.m_20189_();
                    // An explosion of power 5 with no source entity, centred on the carrier and
                    // using the BLOCK interaction mode.
                    serverLevel.m_254849_(null, x, y, z, 5.0F, Level.ExplosionInteraction.BLOCK);
                    // 在实体身上召唤闪电
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                    // Health is only reduced when a bolt was created, so a failed creation skips
                    // the punishment damage as well.
                    if (lightning != null) {
                        lightning.m_6027_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                        serverLevel.m_7967_(lightning);
                        // 对实体施加伤害
                        applyDamage(entity,amplifier);
                    }

                }

            }
        }
    }
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick都需要检查游戏时间，所以返回true
        return true;
    }
    /**
     * Removes amplifier times 10% of maximum health by writing health directly, e.g. amplifier 2
     * with max 20 drops health by 4.
     */
    private void applyDamage(LivingEntity livingentity,int amplifier) {
        // 每有一级该效果让目标损失10%最大生命值
        float num=amplifier*0.1f;
        float health = livingentity.m_21223_();
        float maxHealth = livingentity.m_21233_();
        float newHealth = health - maxHealth * num;
        livingentity.m_21153_(newHealth);
    }

}
