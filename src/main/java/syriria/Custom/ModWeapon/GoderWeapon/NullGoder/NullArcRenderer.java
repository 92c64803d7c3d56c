/*
 * Draws a burst of colored lines around a living entity on the client. startEffect stores one
 * MultiArcEffect per entity UUID in a static map. The END phase of each client tick advances every
 * effect and drops finished ones, and the AFTER_LEVEL render stage draws whatever remains. Each
 * effect picks ten directions and colors once, then grows and spins them until it passes 200
 * updates or its entity fails the alive check.
 */
package syriria.Custom.ModWeapon.GoderWeapon.NullGoder;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NullArcRenderer {
    /**
     * Shared by the tick and render handlers; keyed by UUID, so a second startEffect on the same
     * entity replaces the running effect instead of adding another.
     */
    private static final Map<UUID, MultiArcEffect> activeEffects = new HashMap<>();

    public static void startEffect(LivingEntity player) {
        activeEffects.put(player.m_20148_(), new MultiArcEffect(player));
        System.out.println("启动彩色电弧渲染效果");
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Iterator<Map.Entry<UUID, MultiArcEffect>> iterator = activeEffects.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<UUID, MultiArcEffect> entry = iterator.next();
                MultiArcEffect effect = entry.getValue();
                effect.update();
                if (effect.shouldRemove()) {
                    // Removal must go through the iterator; removing through the map during this
                    // loop would throw a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) return;
        if (activeEffects.isEmpty()) return;

        for (MultiArcEffect effect : activeEffects.values()) {
            effect.render(event.getPoseStack(), event.getPartialTick());
        }
    }

    private static class MultiArcEffect {
        private final LivingEntity player;
        private int ticks;
        private float scale = 1.0f;
        private final float rotation;
        private static final int ARC_COUNT = 10; // 电弧数量
        private static final float ARC_THICKNESS = 0.05F;

        private final float[][] arcDirections; // 每条电弧的方向
        private final float[][] arcColors;    // 每条电弧的颜色

        public MultiArcEffect(LivingEntity player) {
            this.player = player;
            // Fixed per effect; it is the starting angle that the render spin adds to.
            this.rotation = player.m_217043_().m_188501_() * 360; // 随机旋转角度
            this.ticks = 0;

            // 初始化电弧方向和颜色
            this.arcDirections = new float[ARC_COUNT][3];
            this.arcColors = new float[ARC_COUNT][4];

            for (int i = 0; i < ARC_COUNT; i++) {
                float angle = player.m_217043_().m_188501_() * 360; // 在玩家周围随机方向
                float elevation = player.m_217043_().m_188501_() * 90; // 高度角度

                // This vector has length 1 for any pair of angles, so scale alone sets the arc
                // length; angle 90 and elevation 0 give (1, 0, 0), and the y part is never
                // negative while elevation stays between 0 and 90.
                arcDirections[i] = new float[]{
                        (float) Math.sin(Math.toRadians(angle)) * (float) Math.cos(Math.toRadians(elevation)),
                        (float) Math.sin(Math.toRadians(elevation)),
                        (float) Math.cos(Math.toRadians(angle)) * (float) Math.cos(Math.toRadians(elevation))
                };

                arcColors[i] = new float[]{
                        player.m_217043_().m_188501_(), player.m_217043_().m_188501_(),
                        player.m_217043_().m_188501_(), 1.0f // 随机颜色，完全不透明
                };
            }
        }

        public void update() {
            ticks++;
            // After 200 updates scale is 21. The 201st update sets 21.1 and ticks to 201, and the
            // tick handler removes the effect in that same pass, so 21 is the largest scale ever
            // rendered.
            scale = 1.0f + ticks * 0.1f; // 电弧随时间膨胀
            if (ticks > 200) {
                // 由 shouldRemove 通过迭代器移除
                System.out.println("移除彩色电弧效果");
            }
        }

        public boolean shouldRemove() {
            return ticks > 200 || player == null || !player.m_6084_();
        }

        public void render(PoseStack poseStack, float partialTicks) {
            if (player == null || !player.m_9236_().m_5776_()) return;

            // 启用混合渲染
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // With depth testing and depth writes off, the lines draw over the world and hide
            // nothing behind them; both settings are restored at the end of render.
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);

            // 获取相机位置
            Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
            Vec3 cameraPos = camera.m_90583_();

            // 获取玩家位置
            double playerX = player.m_20185_();
            double playerY = player.m_20186_() + player.m_20192_();
            double playerZ = player.m_20189_();

            poseStack.m_85836_();
            // Subtracting the camera position makes the offset camera-relative, putting the origin
            // at the entity's position raised by m_20192_.
            poseStack.m_85837_(playerX - cameraPos.m_7096_(), playerY - cameraPos.m_7098_(), playerZ - cameraPos.m_7094_());

            // 添加旋转动画
            float totalRotation = rotation + (ticks + partialTicks) * 2.0f;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(totalRotation));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(totalRotation * 0.7f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(totalRotation * 0.5f));

            // 获取缓冲区
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buffer = tesselator.m_85915_();
            RenderSystem.setShader(GameRenderer::m_172757_);
            buffer.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_166851_);

            // 渲染多条三维电弧效果
            renderArcs(poseStack, buffer, scale);

            // The lines are drawn before the pop restores the pose, so the rotation stays local to
            // this effect.
            tesselator.m_85914_();
            poseStack.m_85849_();

            // 恢复渲染状态
            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
        }

        private void renderArcs(PoseStack poseStack, BufferBuilder buffer, float scale) {
            Matrix4f pose = poseStack.m_85850_().m_252922_();

            for (int i = 0; i < ARC_COUNT; i++) {
                float[] direction = arcDirections[i];
                float[] color = arcColors[i];

                // 起点：坐标原点
                buffer.m_252986_(pose, 0.0f, 0.0f, 0.0f)
                        .m_85950_(color[0], color[1], color[2], color[3])
                        .m_5601_(0.0f, 1.0f, 0.0f)
                        .m_5752_();

                // 终点：按电弧方向延长
                buffer.m_252986_(pose,
                                direction[0] * scale,
                                direction[1] * scale,
                                direction[2] * scale)
                        .m_85950_(color[0], color[1], color[2], color[3])
                        .m_5601_(0.0f, 1.0f, 0.0f)
                        .m_5752_();
            }
        }
    }
}
