/*
 * Draws InfectedSheepEntity through GeckoLib, with a new InfectedSheepModel per renderer supplying
 * its asset paths.
 */
package syriria.gameContent.entity.host.InfectedSheep;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedSheepRenderer extends GeoEntityRenderer<InfectedSheepEntity> {

    public InfectedSheepRenderer (EntityRendererProvider.Context renderManager){
        super(renderManager, new InfectedSheepModel());
    }
}
