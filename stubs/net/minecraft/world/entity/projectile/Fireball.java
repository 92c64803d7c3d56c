// Stand-in for Minecraft's fireballs: accelerate along their power, burn what they hit.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public abstract class Fireball extends Projectile {
 public double f_36813_, f_36814_, f_36815_;
 protected Fireball(EntityType<? extends Fireball> type, Level level) { super(type, level); }
 protected Fireball(EntityType<? extends Fireball> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
  this(type, level); m_5602_(shooter); m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
  Vec3 p = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1); f_36813_ = p.f_82479_; f_36814_ = p.f_82480_; f_36815_ = p.f_82481_;
 }
 @Override public void m_8119_() {
  super.m_8119_(); if (m_213877_()) return;
  m_20256_(m_20184_().m_82520_(f_36813_, f_36814_, f_36815_)); m_20242_(true); moveAndHit(0.95, 0);
 }
}
