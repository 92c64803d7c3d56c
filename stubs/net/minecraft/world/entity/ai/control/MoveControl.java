// Stand-in for Minecraft's MoveControl: moves the mob straight towards a wanted position at its speed.
package net.minecraft.world.entity.ai.control;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
public class MoveControl {
 public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
 protected final Mob f_24974_; protected double f_24975_, f_24976_, f_24977_, f_24978_; protected Operation f_24981_ = Operation.WAIT;
 public MoveControl(Mob mob) { f_24974_ = mob; }
 public void m_6849_(double x, double y, double z, double speed) { f_24975_ = x; f_24976_ = y; f_24977_ = z; f_24978_ = speed; if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO; }
 public void m_8126_() {
  if (f_24981_ != Operation.MOVE_TO) return;
  double dx = f_24975_ - f_24974_.m_20185_(), dy = f_24976_ - f_24974_.m_20186_(), dz = f_24977_ - f_24974_.m_20189_(), d = Math.sqrt(dx * dx + dy * dy + dz * dz);
  double step = f_24978_ * (f_24974_.m_21051_(Attributes.f_22279_) == null ? 0.25 : f_24974_.m_21133_(Attributes.f_22279_));
  if (d < 1e-4) { f_24981_ = Operation.WAIT; return; }
  f_24974_.m_146922_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90); f_24974_.m_5618_(f_24974_.m_146908_());
  // Sets the position directly, ignoring collisions, while Minecraft sets forward speed and lets
  // travel move the mob.
  if (step >= d) { f_24974_.m_6034_(f_24975_, f_24976_, f_24977_); f_24981_ = Operation.WAIT; }
  else f_24974_.m_6034_(f_24974_.m_20185_() + dx / d * step, f_24974_.m_20186_() + dy / d * step, f_24974_.m_20189_() + dz / d * step);
 }
}
