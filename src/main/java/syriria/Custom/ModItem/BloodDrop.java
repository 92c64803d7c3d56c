/*
 * Defines an edible item. Its constructor attaches food properties, and its override, after the
 * base handling, gives the eater two effects from EffectRegister: QUICKLY_EXCHANGE for 60 ticks
 * and POLLUTION for 6000 ticks.
 */
package syriria.Custom.ModItem;

import syriria.Init.EffectRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BloodDrop extends Item {
    public BloodDrop(Properties pProperties) {
        // 为快速交换药水设置食物属性
        super(pProperties.m_41489_(new FoodProperties.Builder()
                .m_38760_(2)               // 营养值
                .m_38758_(0.5f)            // 饱和度（降低）
                .m_38765_()                // 可随时食用
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntity) {
        // 先调用父类方法处理普通食物效果
        ItemStack result = super.m_5922_(pStack, pLevel, pEntity);

        // The effects are added only when m_5776_ is false, and only after super has produced
        // result. That result is returned unchanged, so the base handling of the stack stays as it
        // was.
        if (!pLevel.m_5776_()) {
            // 添加快速交换药水效果（3秒）
            pEntity.m_7292_(new MobEffectInstance(EffectRegister.QUICKLY_EXCHANGE.get(), 60, 0));

            // 添加污染效果（5分钟）
            pEntity.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 6000, 0));

        }

        return result;
    }
}
