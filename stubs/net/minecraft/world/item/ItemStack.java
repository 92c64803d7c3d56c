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
 public ItemStack(ItemLike i, int n, CompoundTag t) { this(i, n); tag = t; }
 public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
 public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
 public boolean m_150930_(Item i) { return m_41720_() == i; }
 public int m_41613_() { return m_41619_() ? 0 : count; }
 public void m_41764_(int n) { count = n; }
 public void m_41769_(int n) { count += n; }
 public void m_41774_(int n) { count -= n; }
 public ItemStack m_41620_(int n) { int k = Math.min(n, count); ItemStack r = m_41777_(); r.m_41764_(k); m_41774_(k); return r; }
 public int m_41741_() { return m_41720_().m_41459_(); }
 public boolean m_41753_() { return m_41741_() > 1 && !m_41763_(); }
 public ItemStack m_41777_() { if (m_41619_()) return f_41583_; ItemStack s = new ItemStack(item, count); if (tag != null) s.tag = tag.m_6426_(); return s; }
 public ItemStack m_255036_(int n) { ItemStack s = m_41777_(); if (!s.m_41619_()) s.m_41764_(n); return s; }
 public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
 public CompoundTag m_41783_() { return tag; }
 public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
 public CompoundTag m_41698_(String k) { CompoundTag t = m_41784_(); if (!t.m_128425_(k, 10)) t.m_128365_(k, new CompoundTag()); return t.m_128469_(k); }
 public void m_41751_(CompoundTag t) { tag = t; }
 public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
 public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
 public int m_41776_() { return m_41720_().m_41462_(); }
 public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
 public void m_41721_(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); }
 public <T extends LivingEntity> void m_41622_(int n, T e, Consumer<T> broken) {
  if (!m_41763_() || e instanceof Player p && p.m_150110_().f_35937_) return;
  m_41721_(m_41773_() + n);
  if (m_41773_() >= m_41776_()) { broken.accept(e); m_41774_(1); m_41721_(0); }
 }
 public InteractionResultHolder<ItemStack> m_41682_(Level l, Player p, InteractionHand h) { return m_41720_().m_7203_(l, p, h); }
 public ItemStack m_41671_(Level l, LivingEntity e) { return m_41720_().m_5922_(this, l, e); }
 public void m_41674_(Level l, LivingEntity e, int left) { m_41720_().m_5551_(this, l, e, left); }
 public int m_41779_() { return m_41720_().m_8105_(this); }
 public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
 public void m_41640_(LivingEntity target, Player p) { if (m_41720_().m_7579_(this, target, p)) {} }
 public void m_41666_(Level l, Entity e, int slot, boolean sel) { if (!m_41619_()) m_41720_().m_6883_(this, l, e, slot, sel); }
 public boolean m_41790_() { return m_41720_().m_5812_(this); }
 public Rarity m_41791_() { return m_41720_().m_41460_(this); }
 public boolean m_41792_() { return m_41720_().m_8120_(this) && !m_41793_(); }
 public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }
 public boolean m_41793_() { return !m_41785_().isEmpty(); }
 public void m_41663_(Enchantment e, int lvl) { CompoundTag t = m_41784_(); if (!t.m_128425_("Enchantments", 9)) t.m_128365_("Enchantments", new ListTag()); CompoundTag c = new CompoundTag(); c.m_128359_("id", String.valueOf(e.id)); c.m_128376_("lvl", (short) lvl); ((ListTag) t.m_128423_("Enchantments")).add(c); }
 public Component m_41786_() { CompoundTag d = tag == null ? null : tag.m_128469_("display"); return d != null && d.m_128441_("Name") ? Component.m_237113_(d.m_128461_("Name")) : m_41720_().m_7626_(this); }
 public ItemStack m_41714_(Component c) { m_41698_("display").m_128359_("Name", c.getString()); return this; }
 public CompoundTag m_41739_(CompoundTag t) { ResourceLocation k = ForgeRegistries.ITEMS.getKey(m_41720_()); t.m_128359_("id", k == null ? m_41720_().key() : k.toString()); t.m_128344_("Count", (byte) count); if (tag != null) t.m_128365_("tag", tag.m_6426_()); return t; }
 public static ItemStack m_41712_(CompoundTag t) {
  String id = t.m_128461_("id"); Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
  if (i == null) for (Item v : Items.ALL) if (v.key().equals(id)) i = v;
  if (i == null) return f_41583_;
  ItemStack s = new ItemStack(i, t.m_128445_("Count")); if (t.m_128425_("tag", 10)) s.tag = t.m_128469_("tag").m_6426_(); return s;
 }
 public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
 public static boolean m_150942_(ItemStack a, ItemStack b) { return m_41656_(a, b) && Objects.equals(a.tag, b.tag); }
 public static boolean m_41728_(ItemStack a, ItemStack b) { return m_150942_(a, b); }
 public String toString() { return count + " " + m_41720_(); }
}
