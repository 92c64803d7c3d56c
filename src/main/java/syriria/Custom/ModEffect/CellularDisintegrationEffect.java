/*
 * Every 20 ticks of remaining duration, writes health directly as current health minus 5% of
 * maximum health per amplifier level.
 */
package syriria.Custom.ModEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class CellularDisintegrationEffect extends MobEffect {
    public CellularDisintegrationEffect() {
        super(MobEffectCategory.HARMFUL, 0x0000FF);
    }

    /**
     * Example: amplifier 2 with max health 20 removes 2 health per trigger; amplifier 0 removes
     * nothing.
     */
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // 每级使目标每次失去5%最大生命值
        entity.m_21153_(entity.m_21223_() - entity.m_21233_() * amplifier * 0.05f);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0; // 每20 tick触发一次
    }
}
