/*
 * Four ForgeTier constants. Each passes harvest level, durability, mining speed, attack bonus and
 * enchantability, then a block tag, and finally a supplier that builds the repair Ingredient on
 * demand.
 */
package syriria.gameContent.item.SwordItem;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

public class ModItemTier {
    public static final Tier RUBY = new ForgeTier(3, 1561, 8.0F, 3.0F, 22,
            BlockTags.f_144285_, () -> Ingredient.m_43929_(Items.f_42383_));

    public static final Tier OBSIDIAN = new ForgeTier(4, 2031, 9.0F, 4.0F, 15,
            BlockTags.f_144284_, () -> Ingredient.m_43929_(Items.f_41999_));

    public static final Tier EMERALD = new ForgeTier(3, 1796, 10.0F, 3.5F, 25,
            BlockTags.f_144285_, () -> Ingredient.m_43929_(Items.f_42616_));

    public static final Tier DRAGON_SCALE = new ForgeTier(5, 4096, 12.0F, 5.0F, 30,
            BlockTags.f_144284_, () -> Ingredient.m_43929_(Items.f_42393_));
}
