/*
 * Draws MeatEntity through GeckoLib with a MeatModel, scaling the whole model uniformly by the
 * entity's size. The scale sits between a PoseStack save and restore, so it does not carry over to
 * whatever is drawn next.
 */
package syriria.Custom.ModCreature.MeatEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

// 渲染器
public class MeatRenderer extends GeoEntityRenderer<MeatEntity> {

    public MeatRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MeatModel());
    }

    @Override
    public void m_7392_(MeatEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_(); // 保存当前变换状态
        int size = entity.getSize();
        // 缩放逻辑：随大小增加而适度放大
        float scaleFactor = 0.8F + (size - 1) * 0.8F;
        // Each level adds 0.8 to a 0.8 base, on all three axes: size 1 draws at 0.8, and size 4 at
        // 0.8 + 3 × 0.8 = 3.2.
        poseStack.m_85841_(scaleFactor, scaleFactor, scaleFactor);
        // 渲染模型
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_(); //恢复之前的 PoseStack 状态
    }
}
