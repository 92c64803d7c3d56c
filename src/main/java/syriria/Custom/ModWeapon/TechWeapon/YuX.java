/*
 * A held item used like a bow that reports how far it has been drawn. m_7203_ calls m_6672_ on the
 * hand and returns the held stack, m_8105_ and m_6164_ give a fixed length and the BOW animation,
 * and getChargeRatio turns the entity's m_21252_ count into a fraction.
 */
package syriria.Custom.ModWeapon.TechWeapon;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Drawn like a bow: held use charges it, full after 20 ticks.
 */
public class YuX extends Item {
    public YuX(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // This is the same for any stack. Once the count passes 20, getChargeRatio stays at 1 for
        // the rest of this length.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    // 蓄能比例：0到1，按持续使用的刻数增长
    public float getChargeRatio(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // At 10 the result is 10 / 20 = 0.5, the figure ClientTest expects after ten ticks. At 35
        // it is 1.75, which Math.min cuts to 1. level and seed are not read.
        return Math.min(1.0F, entity.m_21252_() / 20.0F);
    }
}
