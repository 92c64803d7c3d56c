// Stand-in for Minecraft's ItemEntity: an ItemStack lying in the world with a pickup delay and an age.
package net.minecraft.world.entity.item;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ItemEntity extends Entity {
 private ItemStack item = ItemStack.f_41583_; public int f_31985_; private int pickupDelay;
 public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
 public ItemEntity(Level level, double x, double y, double z, ItemStack s) { this(EntityType.ITEM, level); m_6034_(x, y, z); item = s; }
 public void m_32060_() { pickupDelay = 10; }
 @Override public void m_8119_() {
  super.m_8119_();
  if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
  // Moves by its motion and damps it by 0.98, with no gravity, collisions or merging, unlike
  // Minecraft.
  m_6034_(m_20185_() + m_20184_().f_82479_, m_20186_() + m_20184_().f_82480_, m_20189_() + m_20184_().f_82481_); m_20256_(m_20184_().m_82490_(0.98));
  if (item.m_41619_() || ++f_31985_ >= 6000) m_146870_();
 }
 @Override protected void m_8097_() {}
 @Override protected void m_7380_(CompoundTag t) { t.m_128376_("Age", (short) f_31985_); t.m_128376_("PickupDelay", (short) pickupDelay); if (!item.m_41619_()) t.m_128365_("Item", item.m_41739_(new CompoundTag())); }
 @Override protected void m_7378_(CompoundTag t) { f_31985_ = t.m_128448_("Age"); pickupDelay = t.m_128448_("PickupDelay"); item = ItemStack.m_41712_(t.m_128469_("Item")); if (item.m_41619_()) m_146870_(); }
}
