package syriria.Custom.ModCreature.CorruptedVanguardEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * 腐化先锋发光层
 * 用于渲染 _light 纹理作为发光部分
 */
public class CorruptedVanguardGlowLayer extends GeoRenderLayer<CorruptedVanguardEntity> {
    /**
     * This file must exist under the syriria namespace, or the layer has no texture to draw.
     */
    private static final ResourceLocation GLOW_TEXTURE =
        new ResourceLocation("syriria", "textures/entity/corrupted_vanguard_light.png");

    public CorruptedVanguardGlowLayer(GeoEntityRenderer<CorruptedVanguardEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, CorruptedVanguardEntity animatable,
                      BakedGeoModel bakedModel, RenderType renderType,
                      MultiBufferSource bufferSource, VertexConsumer buffer,
                      float partialTick, int packedLight, int packedOverlay) {
        // 使用 eyes 渲染类型实现发光
        RenderType glowRenderType = RenderType.m_110488_(GLOW_TEXTURE);
        // The vertices go into the buffer for the glow render type, not the incoming buffer. This
        // keeps them apart from the base model pass.
        VertexConsumer glowConsumer = bufferSource.m_6299_(glowRenderType);

        // 渲染发光纹理 - 使用 actuallyRender 方法
        // 参数: poseStack, animatable, bakedModel, renderType, bufferSource, buffer,
        //       isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha
        float red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 1.0f;

        // isReRender is false. The light and overlay are passed through unchanged, and the four
        // colour values are passed as the tint.
        getRenderer().actuallyRender(poseStack, animatable, bakedModel,
                                      glowRenderType, bufferSource, glowConsumer, false,
                                      partialTick, packedLight, packedOverlay,
                                      red, green, blue, alpha);
    }
}
