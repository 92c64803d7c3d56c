/*
 * Adds a second pass over the baked model using the self-lit render type noted below, bound to the
 * same path as the model's base texture. The pass reuses the parent renderer's actuallyRender with
 * the incoming pose stack, light and overlay, so it is drawn under the scale the renderer pushed.
 * Only the render type, its buffer and the colour tint (black, fully opaque) differ from the base
 * draw.
 */
package syriria.Custom.ModCreatureHasType.SkillEntity.CorrosiveLiquidEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class Corrosive_LiquidGlowLayer extends GeoRenderLayer<CorrosiveLiquidEntity>  {

    /**
     * Same path as the model's TEXTURE, so the glow pass draws the base texture again.
     */
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria",
            "textures/entity/corrosive_liquid.png");

    public Corrosive_LiquidGlowLayer(GeoEntityRenderer<CorrosiveLiquidEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, CorrosiveLiquidEntity animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // 使用自发光的 RenderType
        RenderType glowRenderType = RenderType.m_110488_(GLOW_TEXTURE);
        VertexConsumer glowConsumer = bufferSource.m_6299_(glowRenderType);

        // 无论原来是什么颜色，这里都会强制使用纯黑色的自发光渲染
        float red = 0.0f;    // 黑色红色分量
        float green = 0.0f;  // 黑色绿色分量
        float blue = 0.0f;   // 黑色蓝色分量
        float alpha = 1.0f;  // 完全不透明
        // 渲染发光层 - 使用完全黑色自发光
        getRenderer().actuallyRender(poseStack, animatable, bakedModel, glowRenderType, bufferSource,
                            glowConsumer, false, partialTick, packedLight, packedOverlay,
                            red, green, blue, alpha);
    }
}
