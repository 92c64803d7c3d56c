// Stand-in for Minecraft's PathNavigation: straight-line movement towards a target (no pathfinding).
package net.minecraft.world.entity.ai.navigation;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
public class PathNavigation {
 protected final Mob f_26494_; protected final Level f_26495_; protected Path f_26496_; protected double f_26497_;
 private Vec3 goal; private Entity follow;
 public PathNavigation(Mob mob, Level level) { f_26494_ = mob; f_26495_ = level; }
 /**
  * Builds a path straight to the block without any search, so it is never null; Minecraft returns
  * null when no path is found.
  */
 public Path m_26524_(double x, double y, double z, int acc) { return new Path(BlockPos.m_274561_(x, y, z), true); }
 public boolean m_26519_(double x, double y, double z, double speed) { goal = new Vec3(x, y, z); follow = null; f_26497_ = speed; f_26496_ = new Path(BlockPos.m_274561_(x, y, z), true); return true; }
 public boolean m_5624_(Entity e, double speed) { if (e == null) return false; follow = e; goal = e.m_20182_(); f_26497_ = speed; f_26496_ = new Path(e.m_20183_(), true); return true; }
 public boolean m_26536_(Path p, double speed) { if (p == null) { f_26496_ = null; goal = null; return false; } BlockPos b = p.m_77406_(); follow = null; goal = new Vec3(b.m_123341_() + 0.5, b.m_123342_(), b.m_123343_() + 0.5); f_26496_ = p; f_26497_ = speed; return true; }
 public boolean m_26571_() { return goal == null; }
 public boolean m_26572_() { return !m_26571_(); }
 public void m_26573_() { goal = null; follow = null; if (f_26496_ != null) f_26496_.setDone(); f_26496_ = null; }
 public void m_26569_() {}
 public void m_7638_() {
  if (goal == null) return;
  if (follow != null) { if (follow.m_213877_()) { m_26573_(); return; } goal = follow.m_20182_(); }
  if (f_26494_.m_20238_(goal) < 0.25 && follow == null) { m_26573_(); return; }
  // Steers straight at the goal through the move control, with no path nodes or obstacle handling,
  // unlike Minecraft.
  f_26494_.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, f_26497_);
 }
}
