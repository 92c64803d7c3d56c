/*
 * Draws RipperEntity through GeckoLib, creating a new RipperModel for each renderer instance.
 */
package syriria.Custom.ModCreature.RipperEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RipperRenderer extends GeoEntityRenderer<RipperEntity> {

    public RipperRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RipperModel());

    }
}
