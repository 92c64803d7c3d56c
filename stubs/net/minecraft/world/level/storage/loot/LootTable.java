// Stand-in for Minecraft's LootTable: a fixed list of stacks, each dropped as a copy.
package net.minecraft.world.level.storage.loot;
import java.util.*;
import net.minecraft.world.item.ItemStack;
public class LootTable {
 public static final LootTable f_79105_ = new LootTable();
 public final List<ItemStack> drops = new ArrayList<>();
 public List<ItemStack> m_287195_(LootParams p) { List<ItemStack> r = new ArrayList<>(); for (ItemStack s : drops) r.add(s.m_41777_()); return r; }
}
