/*
 * Draws InfectedIronGolemEntity with GeckoLib's GeoEntityRenderer, taking resource paths from a
 * new InfectedIronGolemModel.
 */
package syriria.gameContent.entity.host.InfectedIronGolem;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedIronGolemRenderer extends GeoEntityRenderer<InfectedIronGolemEntity> {
    public InfectedIronGolemRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedIronGolemModel());
    }
}
