// Stand-in for Minecraft's Tiers: the vanilla tool materials the project uses.
package net.minecraft.world.item;
import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;
public enum Tiers implements Tier {
 IRON(2, 250, 6, 2, 14, () -> Ingredient.m_43929_(Items.f_42416_)), NETHERITE(4, 2031, 9, 4, 15, () -> Ingredient.m_43929_(Items.f_42418_));
 private final int level, uses, ench; private final float speed, damage; private final Supplier<Ingredient> repair;
 Tiers(int level, int uses, float speed, float damage, int ench, Supplier<Ingredient> repair) { this.level = level; this.uses = uses; this.speed = speed; this.damage = damage; this.ench = ench; this.repair = repair; }
 public int m_6609_() { return uses; }
 public float m_6631_() { return damage; }
 public int m_6601_() { return ench; }
}
