/*
 * Renders CorruptedVanguardEntity with GeckoLib's GeoEntityRenderer, building a fresh
 * CorruptedVanguardModel for each renderer instance.
 */
package syriria.gameContent.entity.host.CorruptedVanguard;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorruptedVanguardRenderer extends GeoEntityRenderer<CorruptedVanguardEntity> {
    public CorruptedVanguardRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new CorruptedVanguardModel());
    }
}
