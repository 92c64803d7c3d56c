// Stand-in for Minecraft's Ingredient: a set of items a stack may match.
package net.minecraft.world.item.crafting;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
public class Ingredient implements Predicate<ItemStack> {
 private final List<ItemStack> items;
 Ingredient(List<ItemStack> l) { items = l; }
 public static Ingredient m_43929_(ItemLike... i) { List<ItemStack> l = new ArrayList<>(); for (ItemLike x : i) l.add(new ItemStack(x)); return new Ingredient(l); }
 /**
  * With no items this matches nothing; Minecraft's matches empty stacks.
  */
 public boolean test(ItemStack s) { for (ItemStack i : items) if (s != null && i.m_41720_() == s.m_41720_()) return true; return false; }
}
