// Stand-in for Forge's ForgeTier: a plain item tier from its numbers, mining tag and repair ingredient.
package net.minecraftforge.common;
import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
public class ForgeTier implements Tier {
    private final int level, uses, enchantmentValue;
    private final float speed, attackDamageBonus;
    private final Supplier<Ingredient> repairIngredient;
    /**
     * The block tag is dropped, and level, speed and repair ingredient are stored but not returned
     * by any method here.
     */
    public ForgeTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Block> tag, Supplier<Ingredient> repairIngredient) {
        this.level = level; this.uses = uses; this.speed = speed; this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue; this.repairIngredient = repairIngredient;
    }
    @Override public int m_6609_() { return uses; }
    @Override public float m_6631_() { return attackDamageBonus; }
    @Override public int m_6601_() { return enchantmentValue; }
}
