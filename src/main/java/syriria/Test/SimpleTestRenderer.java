/*
 * Draws a test triangle two blocks above the player each frame, after translucent blocks have
 * rendered, and prints progress to standard output. The single shared instance handles
 * RenderLevelStageEvent: it filters for one stage, counts the call, skips when there is no player,
 * and then calls renderTestTriangle. That method switches render state, fills a buffer with three
 * coloured vertices, submits it, and puts the state back in a finally block.
 */
package syriria.Test;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class SimpleTestRenderer {

    /**
     * The constructor is private, so this is the only instance and it holds the one counter.
     */
    public static final SimpleTestRenderer INSTANCE = new SimpleTestRenderer();

    /**
     * Counts every AFTER_TRANSLUCENT_BLOCKS event, including ones that return early because the
     * player field is null.
     */
    private int renderCallCount = 0;

    private SimpleTestRenderer() {
    }

    @SubscribeEvent
    public void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage in each frame, so without this check the triangle would
        // be drawn several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        renderCallCount++;
        System.out.println("渲染调用次数: " + renderCallCount);

        Minecraft mc = Minecraft.m_91087_();
        // The counter has already gone up by this point, so it can be higher than the number of
        // triangles drawn.
        if (mc.f_91074_ == null) {
            return;
        }

        Vec3 playerPos = mc.f_91074_.m_20182_();
        System.out.println("玩家位置: " + playerPos);

        // 渲染一个简单的三角形作为测试
        renderTestTriangle(event.getPoseStack(), playerPos);
    }

    private void renderTestTriangle(PoseStack poseStack, Vec3 playerPos) {
        System.out.println("开始渲染三角形...");

        try {
            poseStack.m_85836_();

            // 设置渲染状态
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableCull();
            // With culling off, the triangle shows from both sides; with the depth test off, it
            // shows through blocks.
            RenderSystem.disableDepthTest();

            Tesselator tessellator = Tesselator.m_85913_();
            BufferBuilder buffer = tessellator.m_85915_();

            // 使用位置颜色着色器
            RenderSystem.setShader(GameRenderer::m_172811_);
            // 使用三角形模式
            buffer.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);

            // 获取变换矩阵
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            // 计算三角形在玩家上方的位置
            Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
            // Positions are relative to the camera, for example player y 64.0 and camera y 65.62
            // give y = -1.62 + 2 = 0.38.
            float x = (float) (playerPos.f_82479_ - cameraPos.f_82479_);
            float y = (float) (playerPos.f_82480_ - cameraPos.f_82480_) + 2.0f; // 玩家上方2格
            float z = (float) (playerPos.f_82481_ - cameraPos.f_82481_);

            System.out.println("三角形位置: " + x + ", " + y + ", " + z);

            // 绘制一个简单的三角形
            // 红色顶点
            buffer.m_252986_(matrix, x, y + 1.0f, z).m_85950_(1.0f, 0.0f, 0.0f, 1.0f).m_5752_();
            // 绿色顶点
            buffer.m_252986_(matrix, x - 1.0f, y, z).m_85950_(0.0f, 1.0f, 0.0f, 1.0f).m_5752_();
            // 蓝色顶点
            buffer.m_252986_(matrix, x + 1.0f, y, z).m_85950_(0.0f, 0.0f, 1.0f, 1.0f).m_5752_();

            System.out.println("顶点数据已添加，准备绘制...");

            tessellator.m_85914_();

            System.out.println("三角形绘制完成");

        } catch (Exception e) {
            // The exception is logged and not rethrown, so the event handler returns normally.
            System.err.println("渲染三角形时出错: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // 恢复渲染状态
            RenderSystem.enableCull();
            // These run even after an exception, so cull and depth are never left off. They always
            // end with blend disabled, whatever the earlier state was.
            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
            poseStack.m_85849_();
        }
    }

    /**
     * Nothing in this class calls this.
     */
    public void resetCounter() {
        renderCallCount = 0;
    }
}
