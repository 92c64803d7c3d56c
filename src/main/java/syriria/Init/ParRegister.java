/*
 * Declares four particle types in the syriria namespace. Each supplier creates a
 * SimpleParticleType with the same false argument, and none of the types exists until the particle
 * registry event runs those suppliers.
 */
package syriria.Init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types under namespace "syriria". PARTICLE_TYPES must be registered on the mod event
 * bus, or none of these types exists.
 */
public class ParRegister {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "syriria");

    /**
     * The id meat_particle becomes syriria:meat_particle, the name that a particle definition file
     * and any client factory must use. Calling get() on this field before registration throws.
     */
    public static final RegistryObject<SimpleParticleType> MEAT_PARTICLE =
            PARTICLE_TYPES.register("meat_particle", () ->
                    new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> RED_PARTICLE =
            PARTICLE_TYPES.register("red_particle", () ->
                    new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> BLUE_PARTICLE =
            PARTICLE_TYPES.register("blue_particle", () ->
                    new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> ARC_PARTICLE =
            PARTICLE_TYPES.register("arc_particle", () ->
                    new SimpleParticleType(false));
}
