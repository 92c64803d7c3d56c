// Stand-in for Minecraft's HurtByTargetGoal: targets the last attacker, optionally alerting nearby mobs of the same kind.
package net.minecraft.world.entity.ai.goal.target;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
public class HurtByTargetGoal extends TargetGoal {
 private static final TargetingConditions COND = TargetingConditions.m_148352_().m_148355_();
 private final Class<?>[] ignore; private Class<?>[] alertIgnore; private boolean alertSameType; private int timestamp;
 public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { super(mob, true); this.ignore = ignore; m_7021_(EnumSet.of(Flag.TARGET)); }
 @Override public boolean m_8036_() {
  LivingEntity a = f_26135_.m_21188_();
  if (a == null || f_26135_.m_21213_() == timestamp) return false;
  // No universal-anger check here; Minecraft's canUse refuses a player attacker while the
  // universalAnger game rule is on.
  for (Class<?> c : ignore) if (c.isInstance(a)) return false;
  return m_26150_(a, COND);
 }
 public HurtByTargetGoal m_26044_(Class<?>... ignore) { alertSameType = true; alertIgnore = ignore; return this; }
 @Override public void m_8056_() {
  f_26135_.m_6710_(f_26135_.m_21188_()); f_26137_ = f_26135_.m_5448_(); timestamp = f_26135_.m_21213_(); f_26138_ = 300;
  if (alertSameType) m_26047_();
  super.m_8056_();
 }
 protected void m_26047_() {
  double d = m_7623_();
  for (Mob m : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), f_26135_.m_20191_().m_82377_(d, 10, d), e -> true)) {
   if (m == f_26135_ || m.m_5448_() != null || m.m_7307_(f_26135_.m_21188_())) continue;
   boolean skip = false; if (alertIgnore != null) for (Class<?> c : alertIgnore) skip |= m.getClass() == c;
   if (!skip) m_5766_(m, f_26135_.m_21188_());
  }
 }
 protected void m_5766_(Mob ally, LivingEntity t) { ally.m_6710_(t); }
}
