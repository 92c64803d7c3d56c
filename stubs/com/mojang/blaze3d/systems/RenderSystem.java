// Stand-in for Minecraft's RenderSystem: no GPU, every state call does nothing.
package com.mojang.blaze3d.systems;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
public final class RenderSystem {
 public static void enableBlend() {}
 public static void disableBlend() {}
 public static void defaultBlendFunc() {}
 public static void enableDepthTest() {}
 public static void disableDepthTest() {}
 public static void depthMask(boolean mask) {}
 public static void enableCull() {}
 public static void disableCull() {}
 /**
  * Ignores the supplier; Minecraft's RenderSystem calls it and keeps that shader.
  */
 public static void setShader(Supplier<ShaderInstance> shader) {}
}
