// Stand-in for Forge's RegisterParticleProvidersEvent: keeps particle type -> provider.
package net.minecraftforge.client.event;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;
public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
 public final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
 /**
  * Providers get an empty sprite set; Forge's get one filled from the particle atlas.
  */
 public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> reg) { providers.put(type, reg.create(SpriteSet.EMPTY)); }
}
