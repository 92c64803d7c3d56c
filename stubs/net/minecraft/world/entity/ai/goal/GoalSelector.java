// Stand-in for Minecraft's GoalSelector: runs goals by priority, each flag held by one running goal.
package net.minecraft.world.entity.ai.goal;
import java.util.*;
import java.util.function.Predicate;
/**
 * Goals are tried in priority order here; Minecraft's tick tries them in insertion order, using
 * priority only to decide which running goal a newcomer may replace.
 */
public class GoalSelector {
 private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
 private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);
 private final EnumSet<Goal.Flag> disabled = EnumSet.noneOf(Goal.Flag.class);
 public GoalSelector() {}
 public void m_25352_(int priority, Goal g) { availableGoals.add(new WrappedGoal(priority, g)); }
 public void m_262460_(Predicate<Goal> p) {
  for (Iterator<WrappedGoal> it = availableGoals.iterator(); it.hasNext(); ) { WrappedGoal w = it.next(); if (p.test(w.m_26015_())) { w.m_8041_(); release(w); it.remove(); } }
 }
 public Set<WrappedGoal> m_148105_() { return availableGoals; }
 private void release(WrappedGoal w) { locks.values().removeIf(x -> x == w); }
 private boolean usable(WrappedGoal w) {
  for (Goal.Flag f : w.m_7684_()) { if (disabled.contains(f)) return false; WrappedGoal o = locks.get(f); if (o != null && o != w && !o.m_26013_(w)) return false; }
  return true;
 }
 public void m_25373_() {
  List<WrappedGoal> sorted = new ArrayList<>(availableGoals);
  sorted.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
  for (WrappedGoal w : sorted) if (w.m_7620_() && (!w.m_8045_() || w.m_7684_().stream().anyMatch(disabled::contains))) { w.m_8041_(); release(w); }
  for (WrappedGoal w : sorted) {
   if (w.m_7620_() || !availableGoals.contains(w) || !usable(w) || !w.m_8036_()) continue;
   for (Goal.Flag f : w.m_7684_()) { WrappedGoal o = locks.get(f); if (o != null && o != w) { o.m_8041_(); release(o); } locks.put(f, w); }
   w.m_8056_();
  }
  for (WrappedGoal w : sorted) if (w.m_7620_()) w.m_8037_();
 }
}
