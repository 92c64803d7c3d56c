// Stand-in for Minecraft's Enchantments: the vanilla enchantments the project names.
package net.minecraft.world.item.enchantment;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.item.*;
public class Enchantments {
 public static final List<Enchantment> ALL = new ArrayList<>();
 static Enchantment reg(String id, int max, Predicate<Item> p) { Enchantment e = new Enchantment(id, max, p); ALL.add(e); return e; }
 static final Predicate<Item> WEAPON = i -> i instanceof SwordItem, MELEE = i -> i instanceof SwordItem || i instanceof AxeItem;
 public static final Enchantment f_44977_ = reg("sharpness", 5, MELEE), f_44978_ = reg("smite", 5, MELEE), f_44979_ = reg("bane_of_arthropods", 5, MELEE),
  f_44980_ = reg("knockback", 2, WEAPON), f_44981_ = reg("fire_aspect", 2, WEAPON), f_44982_ = reg("looting", 3, WEAPON), f_44983_ = reg("sweeping", 3, WEAPON),
  f_44987_ = reg("fortune", 3, i -> i instanceof DiggerItem), f_44962_ = reg("mending", 1, Item::m_41465_);
}
