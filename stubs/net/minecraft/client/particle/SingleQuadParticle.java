// Stand-in for Minecraft's SingleQuadParticle: a particle drawn as one quad of a given size (not drawn here).
package net.minecraft.client.particle;
import net.minecraft.client.multiplayer.ClientLevel;
public abstract class SingleQuadParticle extends Particle {
 protected float f_107663_ = 0.1F;
 protected SingleQuadParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
 protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }
}
