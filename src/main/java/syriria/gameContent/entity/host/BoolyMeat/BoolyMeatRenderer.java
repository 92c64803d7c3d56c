/*
 * Draws BoolyMeatEntity through GeckoLib, giving each renderer its own new BoolyMeatModel.
 */
package syriria.gameContent.entity.host.BoolyMeat;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BoolyMeatRenderer extends GeoEntityRenderer<BoolyMeatEntity> {

    public BoolyMeatRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new BoolyMeatModel());
    }
}
