// Stand-in for Minecraft's ParticleType: a particle kind; no rendering.
package net.minecraft.core.particles;
public class ParticleType<T extends ParticleOptions> {
    public ParticleType(boolean overrideLimiter) {}
}
