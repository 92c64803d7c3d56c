/*
 * Draws InfectedEndermanEntity with GeckoLib's GeoEntityRenderer, taking resource paths from a new
 * InfectedEndermanModel.
 */
package syriria.gameContent.entity.host.InfectedEnderman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedEndermanRenderer extends GeoEntityRenderer<InfectedEndermanEntity> {
    public InfectedEndermanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedEndermanModel());
    }
}
