/*
 * Renders DecayerEntity through GeckoLib's GeoEntityRenderer, with a new DecayerModel supplying
 * model, texture and animation.
 */
package syriria.gameContent.entity.host.Decayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DecayerRenderer extends GeoEntityRenderer<DecayerEntity> {
    public DecayerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DecayerModel());
    }
}
