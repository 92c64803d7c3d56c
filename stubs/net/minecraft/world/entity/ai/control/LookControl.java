// Stand-in for Minecraft's LookControl: turns the mob's head and pitch towards a point at once.
package net.minecraft.world.entity.ai.control;
import net.minecraft.world.entity.*;
public class LookControl {
 protected final Mob f_24937_; protected double f_24940_, f_24941_, f_24942_; protected int f_186068_;
 public LookControl(Mob mob) { f_24937_ = mob; }
 public void m_24960_(Entity e, float yMax, float xMax) { m_24950_(e.m_20185_(), e instanceof LivingEntity ? e.m_20188_() : e.m_20186_() + e.m_20206_() / 2, e.m_20189_(), yMax, xMax); }
 public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10, 40); }
 /**
  * Ignores yMax and xMax, while Minecraft limits each tick's turn by them.
  */
 public void m_24950_(double x, double y, double z, float yMax, float xMax) { f_24940_ = x; f_24941_ = y; f_24942_ = z; f_186068_ = 2; }
 public void m_8128_() {
  if (f_186068_ <= 0) return; f_186068_--;
  double dx = f_24940_ - f_24937_.m_20185_(), dy = f_24941_ - f_24937_.m_20188_(), dz = f_24942_ - f_24937_.m_20189_(), h = Math.sqrt(dx * dx + dz * dz);
  if (h > 1e-5 || Math.abs(dy) > 1e-5) { f_24937_.m_5616_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90); f_24937_.m_146926_((float) -(Math.atan2(dy, h) * 180 / Math.PI)); }
 }
}
