// Stand-in for Minecraft's fireballs: accelerate along their power, burn what they hit.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public abstract class Fireball extends Projectile {
 public double f_36813_, f_36814_, f_36815_;
 protected Fireball(EntityType<? extends Fireball> type, Level level) { super(type, level); }
 @Override public void m_8119_() {
  super.m_8119_(); if (m_213877_()) return;
  m_20256_(m_20184_().m_82520_(f_36813_, f_36814_, f_36815_)); m_20242_(true); moveAndHit(0.95, 0);
 }
}
