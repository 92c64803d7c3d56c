// Stand-in for Minecraft's ItemStack: an item with a count, damage and a CompoundTag; saves to and loads from tags.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.ForgeRegistries;
public final class ItemStack {
 public static final ItemStack f_41583_ = new ItemStack((Item) null);
 private final Item item; private int count; private CompoundTag tag;
 public ItemStack(ItemLike i) { this(i, 1); }
 public ItemStack(ItemLike i, int n) { item = i == null ? null : i.m_5456_(); count = n; }
 public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
 public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
 public int m_41613_() { return m_41619_() ? 0 : count; }
 public void m_41764_(int n) { count = n; }
 public void m_41769_(int n) { count += n; }
 public void m_41774_(int n) { count -= n; }
 public int m_41741_() { return m_41720_().m_41459_(); }
 public ItemStack m_41777_() { if (m_41619_()) return f_41583_; ItemStack s = new ItemStack(item, count); if (tag != null) s.tag = tag.m_6426_(); return s; }
 public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
 public CompoundTag m_41783_() { return tag; }
 public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
 public void m_41751_(CompoundTag t) { tag = t; }
 public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
 public int m_41776_() { return m_41720_().m_41462_(); }
 public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
 public void m_41721_(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); }
 public <T extends LivingEntity> void m_41622_(int n, T e, Consumer<T> broken) {
  if (!m_41763_() || e instanceof Player p && p.m_150110_().f_35937_) return;
  // Adds the full amount; Minecraft cuts it by Unbreaking, skips the client side and awards the
  // broken-item stat.
  m_41721_(m_41773_() + n);
  if (m_41773_() >= m_41776_()) { broken.accept(e); m_41774_(1); m_41721_(0); }
 }
 public InteractionResultHolder<ItemStack> m_41682_(Level l, Player p, InteractionHand h) { return m_41720_().m_7203_(l, p, h); }
 public ItemStack m_41671_(Level l, LivingEntity e) { return m_41720_().m_5922_(this, l, e); }
 public int m_41779_() { return m_41720_().m_8105_(this); }
 /**
  * The result is dropped; Minecraft awards the item-used stat when it is true.
  */
 public void m_41640_(LivingEntity target, Player p) { if (m_41720_().m_7579_(this, target, p)) {} }
 public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }
 public boolean m_41793_() { return !m_41785_().isEmpty(); }
 public CompoundTag m_41739_(CompoundTag t) { ResourceLocation k = ForgeRegistries.ITEMS.getKey(m_41720_()); t.m_128359_("id", k == null ? m_41720_().key() : k.toString()); t.m_128344_("Count", (byte) count); if (tag != null) t.m_128365_("tag", tag.m_6426_()); return t; }
 public static ItemStack m_41712_(CompoundTag t) {
  String id = t.m_128461_("id"); Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
  if (i == null) for (Item v : Items.ALL) if (v.key().equals(id)) i = v;
  if (i == null) return f_41583_;
  ItemStack s = new ItemStack(i, t.m_128445_("Count")); if (t.m_128425_("tag", 10)) s.tag = t.m_128469_("tag").m_6426_(); return s;
 }
 public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
 /**
  * Two empty stacks with different tags give false; Minecraft counts any two empty stacks as
  * equal.
  */
 public static boolean m_150942_(ItemStack a, ItemStack b) { return m_41656_(a, b) && Objects.equals(a.tag, b.tag); }
 public String toString() { return count + " " + m_41720_(); }
}
