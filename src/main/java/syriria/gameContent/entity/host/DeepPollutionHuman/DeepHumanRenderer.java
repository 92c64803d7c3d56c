/*
 * Renders DeepHumanEntity through GeckoLib's GeoEntityRenderer, with a new DeepHumanModel
 * supplying its model, texture and animation resources.
 */
package syriria.gameContent.entity.host.DeepPollutionHuman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DeepHumanRenderer extends GeoEntityRenderer<DeepHumanEntity> {
    public DeepHumanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DeepHumanModel());
    }
}
