// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living of a class within follow range passing a predicate.
package net.minecraft.world.entity.ai.goal.target;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
 protected final Class<T> f_26048_; protected final int f_26049_; protected LivingEntity f_26050_; protected TargetingConditions f_26051_;
 public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }
 public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> p) {
  super(mob, mustSee, mustReach); f_26048_ = type; f_26049_ = m_186073_(interval); m_7021_(EnumSet.of(Flag.TARGET));
  f_26051_ = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(p);
  if (!mustSee) f_26051_.m_148355_();
 }
 @Override public boolean m_8036_() {
  if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0) return false;
  m_26073_(); return f_26050_ != null;
 }
 protected AABB m_7255_(double d) { return f_26135_.m_20191_().m_82377_(d, 4, d); }
 protected void m_26073_() {
  f_26050_ = null; double best = Double.MAX_VALUE; TargetingConditions c = f_26051_.m_26883_(m_7623_());
  for (T e : f_26135_.m_9236_().m_6443_(f_26048_, m_7255_(m_7623_()), e -> true)) {
   // Also demands the mob's restriction through m_26150_; Minecraft's search tests only the
   // targeting conditions.
   if (e == f_26135_ || !m_26150_(e, c)) continue;
   double d = f_26135_.m_20280_(e); if (d < best) { best = d; f_26050_ = e; }
  }
 }
 @Override public void m_8056_() { f_26135_.m_6710_(f_26050_); super.m_8056_(); }
}
