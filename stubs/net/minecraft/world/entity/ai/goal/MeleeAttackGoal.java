// Stand-in for Minecraft's MeleeAttackGoal: walks straight to the target and hits it in reach, with a cooldown.
package net.minecraft.world.entity.ai.goal;
import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
public class MeleeAttackGoal extends Goal {
 protected final PathfinderMob f_25540_; private final double speed; private final boolean followUnseen; private int ticksUntilNextAttack, ticksUntilRepath;
 public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) { f_25540_ = mob; this.speed = speed; this.followUnseen = followUnseen; m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
 private static boolean ok(LivingEntity t) { return t != null && t.m_6084_() && !(t instanceof Player p && (p.m_5833_() || p.m_7500_())); }
 /**
  * Only checks the target here; Minecraft's canUse also waits between checks and needs a path to
  * the target or the target within reach.
  */
 @Override public boolean m_8036_() { return ok(f_25540_.m_5448_()); }
 @Override public boolean m_8045_() { LivingEntity t = f_25540_.m_5448_(); return ok(t) && (followUnseen || !f_25540_.m_21573_().m_26571_() || f_25540_.m_21444_(t.m_20183_())); }
 @Override public void m_8056_() { LivingEntity t = f_25540_.m_5448_(); f_25540_.m_21573_().m_5624_(t, speed); f_25540_.m_21561_(true); ticksUntilRepath = 0; ticksUntilNextAttack = 0; }
 @Override public void m_8041_() { f_25540_.m_21561_(false); f_25540_.m_21573_().m_26573_(); }
 @Override public boolean m_183429_() { return true; }
 @Override public void m_8037_() {
  LivingEntity t = f_25540_.m_5448_(); if (t == null) return;
  f_25540_.m_21563_().m_24960_(t, 30, 30);
  // Repaths every 4 ticks in this stub; Minecraft rolls a random delay that grows with the
  // distance to the target.
  if (--ticksUntilRepath <= 0) { ticksUntilRepath = 4; f_25540_.m_21573_().m_5624_(t, speed); }
  ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
  m_6739_(t, f_25540_.m_20275_(t.m_20185_(), t.m_20186_(), t.m_20189_()));
 }
 protected void m_6739_(LivingEntity t, double distSqr) {
  if (distSqr <= m_6639_(t) && ticksUntilNextAttack <= 0) { m_25563_(); f_25540_.m_6674_(InteractionHand.MAIN_HAND); f_25540_.m_7327_(t); }
 }
 protected void m_25563_() { ticksUntilNextAttack = m_183277_(20); }
 protected double m_6639_(LivingEntity t) { return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + t.m_20205_(); }
}
