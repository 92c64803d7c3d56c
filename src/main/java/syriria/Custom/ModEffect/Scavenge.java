/*
 * Every 40 ticks of the carrier's own tick count, and only on the server side, removes 2% of
 * maximum health per level, counting amplifier 0 as the first level.
 */
package syriria.Custom.ModEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class Scavenge extends MobEffect {
    public Scavenge() {
        super(MobEffectCategory.HARMFUL, 0x8B0000); // 深红色
    }

    /**
     * Example: amplifier 0 with max health 20 loses 0.4 per trigger, and amplifier 2 loses 1.2.
     * Timing follows the entity's own tick count, not the moment the effect was applied.
     */
    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        if (livingEntity.f_19797_ % 40 == 0) { // 每个携带者按自己的tick计数
            if (!livingEntity.m_9236_().m_5776_()) {
                // 每有一级本效果每40tick使目标失去2%最大生命值
                livingEntity.m_21153_(livingEntity.m_21223_() - livingEntity.m_21233_() * 0.02f * (amplifier+1));
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick都需要检查携带者的tick计数，所以返回true
        return true;
    }

}
