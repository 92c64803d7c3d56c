/*
 * Draws each InfectedCowEntity through GeckoLib's GeoEntityRenderer, handing it a new
 * InfectedCowModel for geometry, texture and animation.
 */
package syriria.gameContent.entity.host.InfectedCow;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedCowRenderer extends GeoEntityRenderer<InfectedCowEntity> {
    public InfectedCowRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedCowModel());
    }
}
