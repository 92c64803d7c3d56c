package syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the model a second time with the eyes render type on pollution_hazmat_light.png, as CorruptedVanguardGlowLayer does.
 */
public class PollutionHazmatGlowLayer extends GeoRenderLayer<PollutionHazmatEntity> {
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_hazmat_light.png");

    public PollutionHazmatGlowLayer(GeoEntityRenderer<PollutionHazmatEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, PollutionHazmatEntity animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType glowRenderType = RenderType.m_110488_(GLOW_TEXTURE);
        getRenderer().actuallyRender(poseStack, animatable, bakedModel, glowRenderType, bufferSource,
                bufferSource.m_6299_(glowRenderType), false, partialTick, packedLight, packedOverlay, 0.0f, 0.0f, 0.0f, 1.0f);
    }
}
