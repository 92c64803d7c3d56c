// Stand-in for Minecraft's Item (with Forge's item hooks): properties and the default use, food and tooltip behaviour.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
public class Item implements ItemLike {
 public static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"), f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
 protected final int maxStackSize, maxDamage; protected final FoodProperties food; protected final Rarity rarity; protected final boolean fireResistant; protected final Item craftingRemainingItem;
 public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; food = p.food; rarity = p.rarity; fireResistant = p.fireResistant; craftingRemainingItem = p.craftingRemainingItem; }
 public static class Properties {
  int maxStackSize = 64, maxDamage; FoodProperties food; Rarity rarity = Rarity.COMMON; boolean fireResistant; Item craftingRemainingItem;
  public Properties m_41487_(int n) { if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack."); maxStackSize = n; return this; }
  public Properties m_41499_(int d) { return maxDamage == 0 ? m_41503_(d) : this; }
  public Properties m_41503_(int d) { maxDamage = d; maxStackSize = 1; return this; }
  public Properties m_41489_(FoodProperties f) { food = f; return this; }
  public Properties m_41497_(Rarity r) { rarity = r; return this; }
  public Properties m_41486_() { fireResistant = true; return this; }
 }
 public Item m_5456_() { return this; }
 public int m_41459_() { return maxStackSize; }
 public int m_41462_() { return maxDamage; }
 public boolean m_41465_() { return maxDamage > 0; }
 public boolean m_41472_() { return food != null; }
 public FoodProperties m_41473_() { return food; }
 String id;
 String key() { Object k = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this); return k != null ? k.toString() : id != null ? "minecraft:" + id : "unregistered"; }
 public String m_5524_() { return "item." + key().replace(':', '.'); }
 public String m_5671_(ItemStack s) { return m_5524_(); }
 public Component m_7626_(ItemStack s) { return Component.m_237115_(m_5671_(s)); }
 public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
  ItemStack s = p.m_21120_(h);
  if (!m_41472_()) return InteractionResultHolder.m_19098_(s);
  if (!p.m_36391_(food.m_38747_())) return InteractionResultHolder.m_19100_(s);
  p.m_6672_(h); return InteractionResultHolder.m_19096_(s);
 }
 public InteractionResult m_6225_(UseOnContext c) { return InteractionResult.PASS; }
 public InteractionResult m_6880_(ItemStack s, Player p, LivingEntity t, InteractionHand h) { return InteractionResult.PASS; }
 public ItemStack m_5922_(ItemStack s, Level l, LivingEntity e) { return m_41472_() ? e.m_5584_(l, s) : s; }
 public int m_8105_(ItemStack s) { return m_41472_() ? (food.m_38748_() ? 16 : 32) : 0; }
 public UseAnim m_6164_(ItemStack s) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }
 public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) { return false; }
 public void m_6883_(ItemStack s, Level l, Entity e, int slot, boolean selected) {}
 public void m_7836_(ItemStack s, Level l, Player p) {}
 public void m_7373_(ItemStack s, Level l, List<Component> tip, TooltipFlag f) {}
 public boolean m_5812_(ItemStack s) { return s.m_41793_(); }
 public boolean m_8120_(ItemStack s) { return m_41459_() == 1 && m_41465_(); }
 public int m_6473_() { return 0; }
 public boolean onEntitySwing(ItemStack s, LivingEntity e) { return false; }
 public boolean canApplyAtEnchantingTable(ItemStack s, Enchantment e) { return e.m_6081_(s); }
 public boolean canPerformAction(ItemStack s, ToolAction a) { return false; }
 public CompoundTag getShareTag(ItemStack s) { return s.m_41783_(); }
 public void readShareTag(ItemStack s, CompoundTag t) { s.m_41751_(t); }
 public void initializeClient(Consumer<IClientItemExtensions> c) {}
 /**
  * Gives the full namespaced key, whereas Minecraft's gives only the path.
  */
 public String toString() { return key(); }
}
