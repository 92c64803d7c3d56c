/*
 * Every tick, sets the base value of the carrier's maximum-health attribute to its current health,
 * so that base follows health downward for as long as the effect lasts.
 */
package syriria.Custom.ModEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ShiGuYiEffect extends MobEffect {
    public ShiGuYiEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000); // 深红色
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // Example: 12 health with a base of 20 sets the base to 12; the written value has no upper
        // or lower bound.
        var maxHealthAttribute = livingEntity.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute != null) {
            // 获取当前生命值
            float currentHealth = livingEntity.m_21223_();
            // 将最大生命值设置为当前生命值（变为百分之百血量）
            maxHealthAttribute.m_22100_(currentHealth);
        }
    }
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick都应用效果，所以返回true
        return true;
    }
}
