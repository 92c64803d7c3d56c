// Stand-in for Minecraft's VertexConsumer: every call accepts and drops the vertex data.
package com.mojang.blaze3d.vertex;
import org.joml.Matrix4f;
public interface VertexConsumer {
 VertexConsumer NOOP = new VertexConsumer() {};
 default VertexConsumer m_5483_(double x, double y, double z) { return this; }
 /**
  * Unlike Minecraft, this does not transform the point by m and pass it on to m_5483_.
  */
 default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { return this; }
 default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
 default VertexConsumer m_7421_(float u, float v) { return this; }
 default VertexConsumer m_85969_(int light) { return this; }
 default VertexConsumer m_5601_(float x, float y, float z) { return this; }
 default void m_5752_() {}
}
