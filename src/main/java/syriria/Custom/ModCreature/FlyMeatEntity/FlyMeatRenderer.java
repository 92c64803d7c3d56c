/*
 * Renders FlyMeatEntity with GeckoLib, taking its geometry, texture and animations from a new
 * FlyMeatModel.
 */
package syriria.Custom.ModCreature.FlyMeatEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FlyMeatRenderer
        extends GeoEntityRenderer<FlyMeatEntity> {
    public FlyMeatRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FlyMeatModel());
    }
}
