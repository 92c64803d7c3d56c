/*
 * Declares the mod's sound events in one deferred register. Each entry's registry id is also the
 * location stored inside its SoundEvent.
 */
package syriria.Init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events under namespace "syriria". SOUNDS must be registered on the mod event bus.
 */
public class SoundRegister {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "syriria");

    /**
     * The registry name and the event's own location are the same string,
     * syriria:entity.corrupted_sprite.ambient, so the two stay in step.
     */
    public static final RegistryObject<SoundEvent> ENTITY_COURRUPTED_SPRITE_AMBIENT = SOUNDS.register("entity.corrupted_sprite.ambient",
            () -> SoundEvent.m_262824_(new ResourceLocation("syriria", "entity.corrupted_sprite.ambient")));
}
