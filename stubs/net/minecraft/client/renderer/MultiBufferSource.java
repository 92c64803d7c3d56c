// Stand-in for Minecraft's MultiBufferSource: hands out vertex consumers that drop everything.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.VertexConsumer;
public interface MultiBufferSource {
 VertexConsumer m_6299_(RenderType type);
 class BufferSource implements MultiBufferSource {
  public VertexConsumer m_6299_(RenderType type) { return VertexConsumer.NOOP; }
  public void m_109911_() {}
 }
}
