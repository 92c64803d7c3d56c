// Stand-in for Minecraft's RenderType: a named render state; nothing is drawn.
package net.minecraft.client.renderer;
import net.minecraft.resources.ResourceLocation;
public class RenderType {
 public final String name; public final ResourceLocation texture;
 /**
  * Holds only a name and texture; Minecraft's render types also carry vertex format and GL state.
  */
 public RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }
 public static RenderType m_110488_(ResourceLocation tex) { return new RenderType("eyes", tex); }
 public static RenderType m_110502_() { return new RenderType("lightning", null); }
 public String toString() { return name + (texture == null ? "" : "[" + texture + "]"); }
}
