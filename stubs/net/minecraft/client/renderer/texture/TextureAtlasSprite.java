// Stand-in for Minecraft's TextureAtlasSprite: a named sprite covering the whole atlas (u and v 0..1).
package net.minecraft.client.renderer.texture;
import net.minecraft.resources.ResourceLocation;
public class TextureAtlasSprite {
 public final ResourceLocation name;
 public TextureAtlasSprite(ResourceLocation name) { this.name = name; }
 public float m_118409_() { return 0; }
 public float m_118410_() { return 1; }
 public float m_118411_() { return 0; }
 public float m_118412_() { return 1; }
}
