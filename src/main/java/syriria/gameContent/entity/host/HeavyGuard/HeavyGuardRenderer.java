/*
 * Draws each HeavyGuardEntity through GeckoLib's GeoEntityRenderer, handing it a new
 * HeavyGuardModel for geometry, texture and animation.
 */
package syriria.gameContent.entity.host.HeavyGuard;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HeavyGuardRenderer extends GeoEntityRenderer<HeavyGuardEntity> {
    public HeavyGuardRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new HeavyGuardModel());
    }
}
