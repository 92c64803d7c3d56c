// Stand-in for Minecraft's LightningBolt: hits living entities near it with lightning damage once, then goes away.
package net.minecraft.world.entity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
public class LightningBolt extends Entity {
 private boolean visualOnly, struck; private ServerPlayer cause;
 public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
 @Override public void m_8119_() {
  super.m_8119_();
  if (!struck && !visualOnly && !m_9236_().f_46443_) {
   struck = true;
   // Unlike this stub, Minecraft applies the hit through thunderHit, after a Forge lightning
   // event, and thunderHit also sets the entity on fire.
   for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(3, 3, 3), Entity::m_6084_)) e.m_6469_(new DamageSource(DamageTypes.f_268450_, this, cause), 5);
  }
  if (f_19797_ >= 2) m_146870_();
 }
 @Override protected void m_8097_() {}
 @Override protected void m_7378_(CompoundTag t) {}
 @Override protected void m_7380_(CompoundTag t) {}
}
