/*
 * On the server, each tick turns a player's food into health: the missing health is restored at
 * once, paid first from saturation and then from whole food points. Non-players and players at
 * full health are left alone, and the amount restored is capped at saturation plus food level.
 */
package syriria.Custom.ModEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

public class QuicklyExchangeEffect extends MobEffect {
    public QuicklyExchangeEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFFF00); // 黄色
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        if (!livingEntity.m_9236_().m_5776_() && livingEntity instanceof Player player) {
            // 获取当前生命值和最大生命值
            float currentHealth = livingEntity.m_21223_();
            float maxHealth = livingEntity.m_21233_();

            // 如果生命值已满，直接返回，不进行任何操作
            if (currentHealth >= maxHealth) {
                return;
            }

            // 获取玩家的饱和度和饥饿值
            FoodData foodData = player.m_36324_();
            float saturation = foodData.m_38722_();
            int foodLevel = foodData.m_38702_();

            // 计算需要恢复的生命值
            float healthDeficit = maxHealth - currentHealth;
            // Each point of saturation or food pays for one point of health.
            float totalFoodResource = saturation + foodLevel;

            // 实际可恢复的生命值不能超过需要恢复的生命值
            float actualRecovery = Math.min(healthDeficit, totalFoodResource);

            // 直接恢复生命值并消耗资源
            livingEntity.m_21153_(currentHealth + actualRecovery);
            float resourcesToConsume = actualRecovery;

            // 先消耗饱和度
            if (saturation > 0) {
                float saturationUsed = Math.min(resourcesToConsume, saturation);
                foodData.m_38717_(saturation - saturationUsed);
                resourcesToConsume -= saturationUsed;
            }

            // 如果还有需要消耗的资源，消耗饥饿度
            if (resourcesToConsume > 0 && foodLevel > 0) {
                // Food points are whole numbers, so the rest is rounded up and the excess goes
                // back as saturation below. Example: at health 14/20, saturation 2.5 and food 10,
                // 6 health is restored; saturation pays 2.5, and the remaining 3.5 costs 4 food
                // points, so food drops to 6 and saturation becomes 0.5.
                int foodToConsume = (int) Math.ceil(resourcesToConsume);
                foodToConsume = Math.min(foodToConsume, foodLevel);

                // 计算超出饥饿度需要消耗的部分转换为饱和度
                float overConsumed = foodToConsume - resourcesToConsume;

                // 消耗饥饿度
                foodData.m_38705_(foodLevel - foodToConsume);

                // 将超出需要消耗的部分转换为饱和度
                if (overConsumed > 0) {
                    // Saturation is read again after the earlier write, then limited to the new
                    // food level, e.g. 0.5 stays because food is 6.
                    float newSaturation = foodData.m_38722_() + overConsumed;
                    foodData.m_38717_(newSaturation);

                    // 确保饱和度不超过当前饥饿值
                    if (newSaturation > foodData.m_38702_()) {
                        foodData.m_38717_(foodData.m_38702_());
                    }
                }
            }
        }
    }
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick都应用效果，所以返回true
        return true;
    }
}
