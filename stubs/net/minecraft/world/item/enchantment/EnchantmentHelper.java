// Stand-in for Minecraft's EnchantmentHelper: enchantment levels read from a stack's tag.
package net.minecraft.world.item.enchantment;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;
public class EnchantmentHelper {
 public static int m_44843_(Enchantment e, ItemStack s) {
  if (s.m_41619_()) return 0;
  for (Tag t : s.m_41785_()) if (t instanceof CompoundTag c && e.id.toString().equals(c.m_128461_("id"))) return Math.max(0, c.m_128451_("lvl"));
  return 0;
 }
}
