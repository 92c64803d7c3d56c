/*
 * Binds four particle types from ParRegister to provider factories that each receive the
 * particle's sprite set, on the client mod bus.
 */
package syriria.Cilent;

import syriria.Custom.CustomPar.ArcParticle;
import syriria.Custom.CustomPar.BlueParticle;
import syriria.Custom.CustomPar.MeatParticle;
import syriria.Custom.CustomPar.RedParticle;
import syriria.Init.ParRegister;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticleHandler {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // One try covers all four calls. If one throws, the stack trace is printed, the calls
        // after it are skipped, and the event handler still returns normally.
        try {
            event.registerSpriteSet(ParRegister.MEAT_PARTICLE.get(), MeatParticle.Provider::new);
            event.registerSpriteSet(ParRegister.RED_PARTICLE.get(), RedParticle.Provider::new);
            event.registerSpriteSet(ParRegister.BLUE_PARTICLE.get(), BlueParticle.Provider::new);
            event.registerSpriteSet(ParRegister.ARC_PARTICLE.get(), ArcParticle.Provider::new);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
