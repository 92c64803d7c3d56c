/*
 * Draws MeatSmallEntity through GeckoLib with a new MeatSmallModel, enlarging the pose 2.5 times
 * on each axis first.
 */
package syriria.gameContent.entity.MeatSmall;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MeatSmallRenderer extends GeoEntityRenderer<MeatSmallEntity> {
    public MeatSmallRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MeatSmallModel());
    }

    @Override
    public void m_7392_(MeatSmallEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // This must come before super so the 2.5 factor applies to everything super draws for this
        // entity.
        poseStack.m_85841_(2.5f, 2.5f, 2.5f);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
