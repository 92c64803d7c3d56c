// Stand-in for Minecraft's GameRenderer: a camera and shader getters (no shaders are loaded).
package net.minecraft.client.renderer;
import net.minecraft.client.Camera;
public class GameRenderer {
 private final Camera camera = new Camera();
 public Camera m_109153_() { return camera; }
 public static ShaderInstance m_172811_() { return null; }
 public static ShaderInstance m_172757_() { return null; }
}
