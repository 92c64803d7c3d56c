/*
 * Draws the entity through GeckoLib with its model, after changing the pose stack by a uniform
 * factor before the parent call.
 */
package syriria.gameContent.entity.host.TowerofCalamity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TowerofCalamityRenderer extends GeoEntityRenderer<TowerofCalamityEntity> {

    public TowerofCalamityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TowerofCalamityModel());
    }

    @Override
    public void m_7392_(TowerofCalamityEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Passes 1.5 for all three axes to the pose stack before delegating, so the parent draws
        // with that change already applied.
        poseStack.m_85841_(1.5F,1.5F,1.5F);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
