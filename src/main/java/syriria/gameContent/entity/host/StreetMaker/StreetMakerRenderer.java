/*
 * Draws StreetMakerEntity through GeckoLib's GeoEntityRenderer, giving each renderer its own
 * StreetMakerModel.
 */
package syriria.gameContent.entity.host.StreetMaker;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class StreetMakerRenderer extends GeoEntityRenderer<StreetMakerEntity> {
    public StreetMakerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new StreetMakerModel());
    }
}
