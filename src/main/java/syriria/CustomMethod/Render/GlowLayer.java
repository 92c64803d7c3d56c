/*
 * Redraws a GeckoLib model as an extra layer, pointed at a second texture through the render type
 * m_110488_ builds from it. Subclasses supply only the renderer and the texture location. On each
 * frame, render hands the owning renderer the same pose, baked model, partial tick, light and
 * overlay, changing only the render type and buffer.
 */
package syriria.CustomMethod.Render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the model a second time with the eyes render type on the glow texture, as CorruptedVanguardGlowLayer does.
 */
public class GlowLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * This is fixed at construction. A render type is built from it on each render call.
     */
    private final ResourceLocation glowTexture;

    public GlowLayer(GeoRenderer<T> renderer, ResourceLocation glowTexture) {
        super(renderer);
        this.glowTexture = glowTexture;
    }

    /**
     * The renderType and buffer passed in are not used. The draw goes to the buffer that
     * bufferSource returns for the glow type.
     */
    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType glowRenderType = RenderType.m_110488_(glowTexture);
        // false is GeckoLib's re-render flag. The four 1.0f values are red, green, blue and alpha
        // at full, so the glow texture is drawn without tint.
        getRenderer().actuallyRender(poseStack, animatable, bakedModel, glowRenderType, bufferSource,
                bufferSource.m_6299_(glowRenderType), false, partialTick, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
