// Stand-in for Minecraft's Items: the vanilla items the project names, as plain items.
package net.minecraft.world.item;
import java.util.*;
public class Items {
 public static final List<Item> ALL = new ArrayList<>();
 static Item reg(String id, Item i) { i.id = id; ALL.add(i); return i; }
 static Item reg(String id) { return reg(id, new Item(new Item.Properties())); }
 /**
  * Obsidian is a plain Item in this stub, whereas Minecraft's is a BlockItem that places obsidian.
  */
 public static final Item f_41852_ = reg("air"), f_42747_ = reg("totem_of_undying", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON))),
  f_42589_ = reg("potion", new Item(new Item.Properties().m_41487_(1))), f_42416_ = reg("iron_ingot"), f_42749_ = reg("item_42749"), f_42403_ = reg("item_42403"),
  f_42383_ = reg("item_42383"), f_41999_ = reg("obsidian"), f_42616_ = reg("emerald"), f_42393_ = reg("item_42393"), f_42418_ = reg("netherite_ingot");
}
