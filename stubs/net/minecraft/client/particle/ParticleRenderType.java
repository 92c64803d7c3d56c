// Stand-in for Minecraft's ParticleRenderType: named render modes; nothing is drawn.
package net.minecraft.client.particle;
public interface ParticleRenderType {
 ParticleRenderType f_107430_ = new Named("particle_sheet_opaque"), f_107431_ = new Named("particle_sheet_translucent"), f_107432_ = new Named("particle_sheet_lit");
 record Named(String name) implements ParticleRenderType {}
}
