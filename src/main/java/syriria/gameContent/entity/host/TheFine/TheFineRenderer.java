/*
 * Renders TheFineEntity through GeckoLib with a TheFineModel. Its render override scales the pose
 * stack before handing off to the GeckoLib renderer, so any resizing of the model happens there.
 */
package syriria.gameContent.entity.host.TheFine;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

// 渲染器类
public class TheFineRenderer extends GeoEntityRenderer<TheFineEntity> {

    public TheFineRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheFineModel());
    }

    @Override
    public void m_7392_(TheFineEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // Scaling by 1 on every axis leaves the size unchanged; other values would resize the
        // whole rendered model before GeckoLib draws it.
        poseStack.m_85841_(1,1,1);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
