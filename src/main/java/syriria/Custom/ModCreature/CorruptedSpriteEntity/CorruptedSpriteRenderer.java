/*
 * Draws CorruptedSpriteEntity through GeckoLib's entity renderer, giving it a new
 * CorruptedSpriteModel for its resource paths.
 */
package syriria.Custom.ModCreature.CorruptedSpriteEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorruptedSpriteRenderer extends GeoEntityRenderer<CorruptedSpriteEntity> {
    public CorruptedSpriteRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CorruptedSpriteModel());
    }
}
