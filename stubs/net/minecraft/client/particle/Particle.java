// Stand-in for Minecraft's Particle: position, motion, age and lifetime; ticking moves it, drawing does nothing.
package net.minecraft.client.particle;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
public abstract class Particle {
 protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
 protected boolean f_107218_, f_107219_ = true, f_107220_;
 protected float width = 0.6F, height = 1.8F;
 protected final RandomSource f_107223_ = RandomSource.m_216327_();
 protected int f_107224_, f_107225_;
 protected float f_107226_, f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1, f_107231_, f_107204_;
 protected Particle(ClientLevel level, double x, double y, double z) {
  f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
  f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
 }
 /**
  * Velocities are kept as given here; Minecraft's particle adds random jitter to them and rescales
  * the result.
  */
 public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { this(level, x, y, z); f_107215_ = xd; f_107216_ = yd; f_107217_ = zd; }
 public void m_107250_(float width, float height) { this.width = width; this.height = height; }
 public void m_107274_() { f_107220_ = true; }
 public void m_5989_() {
  f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
  if (f_107224_++ >= f_107225_) { m_107274_(); return; }
  f_107216_ -= 0.04 * f_107226_;
  m_6257_(f_107215_, f_107216_, f_107217_);
  f_107215_ *= 0.98; f_107216_ *= 0.98; f_107217_ *= 0.98;
 }
 /**
  * Moves without any block collision or ground check, unlike Minecraft.
  */
 public void m_6257_(double dx, double dy, double dz) { f_107212_ += dx; f_107213_ += dy; f_107214_ += dz; }
 protected int m_6355_(float partialTick) { return 0xF000F0; }
 public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {}
 public abstract ParticleRenderType m_7556_();
}
