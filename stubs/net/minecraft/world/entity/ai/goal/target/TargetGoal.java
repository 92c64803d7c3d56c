// Stand-in for Minecraft's TargetGoal: keeps a target while it stays valid and in follow range.
package net.minecraft.world.entity.ai.goal.target;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
public abstract class TargetGoal extends Goal {
 protected final Mob f_26135_; protected final boolean f_26136_; protected LivingEntity f_26137_; protected int f_26138_ = 60;
 private final boolean mustReach; private int unseenTicks;
 public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }
 public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { f_26135_ = mob; f_26136_ = mustSee; this.mustReach = mustReach; }
 @Override public boolean m_8045_() {
  LivingEntity t = f_26135_.m_5448_(); if (t == null) t = f_26137_;
  // No team check here; Minecraft also stops when the mob and its target share a team.
  if (t == null || !f_26135_.m_6779_(t) || !t.m_6084_()) return false;
  double d = m_7623_(); if (f_26135_.m_20280_(t) > d * d) return false;
  if (f_26136_) { if (f_26135_.m_21574_().m_148306_(t)) unseenTicks = 0; else if (++unseenTicks > m_186073_(f_26138_)) return false; }
  f_26135_.m_6710_(t); return true;
 }
 protected double m_7623_() { return f_26135_.m_21051_(Attributes.f_22277_) == null ? 16 : f_26135_.m_21133_(Attributes.f_22277_); }
 @Override public void m_8056_() { unseenTicks = 0; }
 @Override public void m_8041_() { f_26135_.m_6710_(null); f_26137_ = null; }
 /**
  * The stored mustReach flag is ignored; Minecraft's canAttack then also needs a path to the
  * target.
  */
 protected boolean m_26150_(LivingEntity t, TargetingConditions c) { return t != null && c.m_26885_(f_26135_, t) && f_26135_.m_21444_(t.m_20183_()); }
}
