/*
 * Draws each PollutionSpiderEntity with GeckoLib, giving every renderer instance its own
 * PollutionSpiderModel for asset lookups.
 */
package syriria.Custom.ModCreature.PollutionSpider;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionSpiderRenderer extends GeoEntityRenderer<PollutionSpiderEntity> {
    public PollutionSpiderRenderer(EntityRendererProvider.Context context ) {
        super(context, new PollutionSpiderModel());
    }


}
