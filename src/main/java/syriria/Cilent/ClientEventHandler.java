/*
 * Keeps a client-side map of lightning arcs, at most one per player UUID, and draws every arc that
 * has not expired once per frame during world rendering. addLightningEffect and
 * removeLightningEffect change the shared static map; the render handler reads it, so adding a
 * second arc for the same player replaces the first. Expired arcs are only skipped when drawing
 * and stay in the map until they are removed or replaced. LightningData holds the endpoints,
 * colors, width, segment count and timing that are passed straight to the renderer.
 */
package syriria.Cilent;

import com.mojang.blaze3d.vertex.PoseStack;

import syriria.CustomMethod.Render.LightningVertexRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector4f;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {
    /**
     * Keyed by player UUID, so there is at most one arc per player. Nothing here evicts expired
     * entries.
     */
    private static final Map<UUID, LightningData> activeLightnings = new HashMap<>();

    @SubscribeEvent
    public static void onRenderWorldLast(RenderLevelStageEvent event) {
        // RenderLevelStageEvent fires once for each stage of a frame; returning on every other
        // stage makes the arcs draw once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) return;

        PoseStack poseStack = event.getPoseStack();
        // One buffer source is shared by every arc in the loop, and the call on it after the loop
        // runs once, after all arcs have been submitted.
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();

        poseStack.m_85836_();

        for (LightningData data : activeLightnings.values()) {
            // An expired arc is skipped but left in the map, so it costs one time check per frame
            // until it is removed.
            if (data.isValid()) {
                LightningVertexRenderer.renderLightningArc(
                        poseStack,
                        bufferSource,
                        data.start,
                        data.end,
                        data.borderColor,
                        data.fillColor,
                        data.lineWidth,
                        data.segments
                );
            }
        }

        poseStack.m_85849_();
        bufferSource.m_109911_();
    }

    public static void addLightningEffect(Player player, LightningData data) {
        // put overwrites any arc already stored for this player's UUID.
        activeLightnings.put(player.m_20148_(), data);
    }

    public static void removeLightningEffect(Player player) {
        // Removing a player with no arc stored does nothing.
        activeLightnings.remove(player.m_20148_());
    }

    public static class LightningData {
        public Vec3 start;
        public Vec3 end;
        public Vector4f borderColor;
        public Vector4f fillColor;
        public float lineWidth;
        public int segments;
        public long creationTime;
        public long duration;

        public LightningData(Vec3 start,
                             Vec3 end,
                             Vector4f borderColor,
                             Vector4f fillColor,
                             float lineWidth,
                             int segments,
                             long duration) {
            this.start = start;
            this.end = end;
            this.borderColor = borderColor;
            this.fillColor = fillColor;
            this.lineWidth = lineWidth;
            this.segments = segments;
            // creationTime is wall-clock milliseconds taken at construction, so duration is also
            // in milliseconds.
            this.creationTime = System.currentTimeMillis();
            this.duration = duration;
        }

        public boolean isValid() {
            // Example: created at 1000 with duration 500, it is valid at 1499 (499 < 500) and
            // invalid from 1500. A duration of zero or less is never valid.
            return System.currentTimeMillis() - creationTime < duration;
        }
    }
}
