// Stand-in for Minecraft's TargetingConditions: range, predicate, line-of-sight and combat checks.
package net.minecraft.world.entity.ai.targeting;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;
public class TargetingConditions {
 private final boolean combat; private double range = -1; private boolean checkSight = true, testInvisible = true; private Predicate<LivingEntity> selector;
 private TargetingConditions(boolean combat) { this.combat = combat; }
 public static TargetingConditions m_148352_() { return new TargetingConditions(true); }
 public static TargetingConditions m_148353_() { return new TargetingConditions(false); }
 public TargetingConditions m_26883_(double r) { range = r; return this; }
 public TargetingConditions m_26888_(Predicate<LivingEntity> p) { selector = p; return this; }
 public TargetingConditions m_148355_() { checkSight = false; return this; }
 public boolean m_26885_(LivingEntity who, LivingEntity t) {
  if (who == t || !t.m_6084_() || t.m_5833_()) return false;
  if (selector != null && !selector.test(t)) return false;
  if (who == null) return !combat || t.m_6084_();
  if (combat && (!who.m_6779_(t) || who.m_7307_(t))) return false;
  // Invisible targets shrink the range by a fixed 0.7 here; Minecraft scales it by the target's
  // visibility percent and keeps at least 2 blocks.
  if (range > 0 && who.m_20280_(t) > range * range * (testInvisible && t.m_20145_() ? 0.49 : 1)) return false;
  return !checkSight || !(who instanceof Mob m) || m.m_21574_().m_148306_(t);
 }
}
