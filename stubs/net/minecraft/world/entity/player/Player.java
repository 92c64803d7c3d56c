// Stand-in for Minecraft's Player: inventory, hands, abilities, food, experience, messages.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public abstract class Player extends LivingEntity {
 private final String name;
 private final Inventory inventory = new Inventory(this);
 private final Abilities abilities = new Abilities();
 protected FoodData f_36097_ = new FoodData();
 private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
 public int f_36078_, f_36079_; public float f_36080_;
 private int attackStrengthTicker = 100;
 protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }
 public static AttributeSupplier.Builder m_36340_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_); }
 @Override public Component m_7755_() { return Component.m_237113_(name); }
 @Override public String m_6302_() { return name; }
 public Inventory m_150109_() { return inventory; }
 public Abilities m_150110_() { return abilities; }
 public FoodData m_36324_() { return f_36097_; }
 public PlayerEnderChestContainer m_36327_() { return enderChest; }
 @Override public boolean m_5833_() { return false; }
 @Override public boolean m_7500_() { return abilities.f_35937_; }
 public boolean m_36391_(boolean always) { return abilities.f_35934_ || always || f_36097_.m_38721_(); }
 @Override public ItemStack m_6844_(EquipmentSlot s) {
  return switch (s) { case MAINHAND -> inventory.m_36056_(); case OFFHAND -> inventory.f_35976_.get(0); default -> inventory.f_35975_.get(s.ordinal() - 2); };
 }
 @Override public void m_8061_(EquipmentSlot s, ItemStack st) {
  switch (s) { case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, st); case OFFHAND -> inventory.f_35976_.set(0, st); default -> inventory.f_35975_.set(s.ordinal() - 2, st); }
 }
 public boolean m_36356_(ItemStack s) { return inventory.m_36054_(s); }
 /**
  * Spawns the item 0.3 below eye height with no motion or pickup delay; Minecraft throws it
  * forward with a 40-tick delay.
  */
 public ItemEntity m_36176_(ItemStack s, boolean thrown) {
  if (s.m_41619_() || m_9236_() == null || m_9236_().f_46443_) return null;
  ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), s); m_9236_().m_7967_(e); return e;
 }
 public void m_5661_(Component c, boolean actionBar) {}
 public float m_36403_(float pt) { return Math.min(1, (attackStrengthTicker + pt) / m_36333_()); }
 public float m_36333_() { return (float) (20 / m_21133_(Attributes.f_22283_)); }
 public void m_36334_() { attackStrengthTicker = 0; }
 /**
  * Minecraft also makes players immune to drowning, fall, fire and freeze damage when the matching
  * game rules are off; this stub does not.
  */
 @Override public boolean m_6673_(net.minecraft.world.damagesource.DamageSource s) { return super.m_6673_(s) || abilities.f_35934_ && !s.m_19385_().equals("outOfWorld"); }
 @Override public void m_6674_(InteractionHand h) { super.m_6674_(h); m_36334_(); }
 @Override public void m_8119_() { attackStrengthTicker++; super.m_8119_(); }
 @Override public void m_7380_(CompoundTag t) {
  super.m_7380_(t); t.m_128405_("SelectedItemSlot", inventory.f_35977_); t.m_128405_("XpLevel", f_36078_); t.m_128405_("XpTotal", f_36079_); t.m_128350_("XpP", f_36080_); f_36097_.m_38719_(t);
  // Saves slots as plain indices 0 to 40 in an int tag; Minecraft stores a byte Slot with armor at
  // 100 to 103 and the offhand at 150.
  ListTag l = new ListTag(); for (int i = 0; i < inventory.m_6643_(); i++) { ItemStack s = inventory.m_8020_(i); if (!s.m_41619_()) { CompoundTag c = s.m_41739_(new CompoundTag()); c.m_128405_("Slot", i); l.add(c); } } t.m_128365_("Inventory", l);
 }
 @Override public void m_7378_(CompoundTag t) {
  super.m_7378_(t); inventory.f_35977_ = t.m_128451_("SelectedItemSlot"); f_36078_ = t.m_128451_("XpLevel"); f_36079_ = t.m_128451_("XpTotal"); f_36080_ = t.m_128457_("XpP"); f_36097_.m_38715_(t);
  inventory.m_6211_(); ListTag l = t.m_128437_("Inventory", 10); for (int i = 0; i < l.size(); i++) { CompoundTag c = l.m_128728_(i); inventory.m_6836_(c.m_128451_("Slot"), ItemStack.m_41712_(c)); }
 }
}
