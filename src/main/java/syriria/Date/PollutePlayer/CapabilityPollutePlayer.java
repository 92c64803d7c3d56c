/*
 * Connects the per-player pollution state to Forge's capability system. The PollutePlayer type is
 * registered at startup, and every Player entity gets its own serializable PollutePlayerImpl
 * attached. When a player is cloned, both flags are copied onto the new object. The command, login
 * and helper classes all read and write the state through POLLUTE_PLAYER_CAPABILITY.
 */
package syriria.Date.PollutePlayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CapabilityPollutePlayer {
    
    /**
     * Resolved from the generic type token, this handle only becomes usable once
     * registerCapabilities has registered PollutePlayer.
     */
    public static final Capability<PollutePlayer> POLLUTE_PLAYER_CAPABILITY = 
        CapabilityManager.get(new CapabilityToken<PollutePlayer>() {});

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PollutePlayer.class);
    }

    // Every player gets its own PollutePlayerImpl, saved and loaded with the player.
    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) event.addCapability(PollutePlayerImpl.IDENTIFIER, new PollutePlayerImpl());
    }

    // A player who dies or leaves the End comes back as a new object: it takes the old one's choice.
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old player's capabilities are invalidated by this point, so they must be revived for
        // getCapability to find the old instance; they are invalidated again after the copy.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(POLLUTE_PLAYER_CAPABILITY).ifPresent(old ->
                event.getEntity().getCapability(POLLUTE_PLAYER_CAPABILITY).ifPresent(now -> {
                    now.setPolluted(old.isPolluted());
                    now.setHasChosen(old.hasChosen());
                }));
        event.getOriginal().invalidateCaps();
    }
}
