package syriria.Custom.ModCreature.PollutionSoldierEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the model a second time with the eyes render type on pollution_soldier_light.png, as CorruptedVanguardGlowLayer does.
 */
public class PollutionSoldierGlowLayer extends GeoRenderLayer<PollutionSoldierEntity> {
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_soldier_light.png");

    public PollutionSoldierGlowLayer(GeoEntityRenderer<PollutionSoldierEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, PollutionSoldierEntity animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType glowRenderType = RenderType.m_110488_(GLOW_TEXTURE);
        getRenderer().actuallyRender(poseStack, animatable, bakedModel, glowRenderType, bufferSource,
                bufferSource.m_6299_(glowRenderType), false, partialTick, packedLight, packedOverlay, 0.0f, 0.0f, 0.0f, 1.0f);
    }
}
