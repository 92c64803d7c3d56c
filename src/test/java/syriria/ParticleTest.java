/*
 * Walks every registered particle type, requiring a provider for it in the loader's table,
 * building a particle with it in a client level and ticking that particle 40 times. The json and
 * png assets are looked up on the classpath by the type's registry path. Then a pollution zombie
 * is killed and MEAT_PARTICLE must appear among the level's recorded particles.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import syriria.Init.CreatureRegister;
import syriria.Init.ParRegister;

class ParticleTest {
    @Test
    @SuppressWarnings("unchecked")
    void everyParticleHasItsProviderAndTexturesAndADyingMobBurstsMeat() {
        ClientLevel client = new ClientLevel();
        for (RegistryObject<ParticleType<?>> o : ParRegister.PARTICLE_TYPES.getEntries()) {
            // The unchecked cast treats every type as a SimpleParticleType; a type that needs
            // options would throw at the cast in the create call.
            var provider = (ParticleProvider<SimpleParticleType>) TestWorld.mod().particles.providers.get(o.get());
            assertNotNull(provider, o.getId() + " has no provider");
            Particle p = provider.m_6966_((SimpleParticleType) o.get(), client, 0, 64, 0, 0.1, 0.1, 0);
            assertNotNull(p, o.getId().toString());
            for (int i = 0; i < 40; i++) p.m_5989_();
            String path = o.getId().m_135815_();
            assertNotNull(getClass().getResource("/assets/syriria/particles/" + path + ".json"), path);
            assertNotNull(getClass().getResource("/assets/syriria/textures/particle/" + path + ".png"), path);
        }
        TestWorld.clear();
        // Both the entities and the particle record are cleared first, so any MEAT_PARTICLE found
        // can only come from this death.
        TestWorld.level().particles.clear();
        LivingEntity zombie = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 0);
        // A 1000-point hit is far past a zombie's health, so the death and its burst happen within
        // this call.
        zombie.m_6469_(zombie.m_269291_().m_269264_(), 1000);
        assertTrue(TestWorld.level().particles.contains(ParRegister.MEAT_PARTICLE.get()));
    }
}
