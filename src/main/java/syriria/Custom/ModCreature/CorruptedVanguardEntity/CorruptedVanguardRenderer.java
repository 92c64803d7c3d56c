/*
 * Renders the entity with its GeckoLib model and stacks the glow layer on top, so the light
 * texture is drawn over the base texture.
 */
package syriria.Custom.ModCreature.CorruptedVanguardEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorruptedVanguardRenderer extends GeoEntityRenderer<CorruptedVanguardEntity> {
    public CorruptedVanguardRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CorruptedVanguardModel());
        // 添加发光纹理层
        this.addRenderLayer(new CorruptedVanguardGlowLayer(this));
    }
}
