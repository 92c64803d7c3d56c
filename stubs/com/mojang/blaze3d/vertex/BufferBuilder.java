// Stand-in for Minecraft's BufferBuilder: accepts vertices and keeps nothing.
package com.mojang.blaze3d.vertex;
public class BufferBuilder implements VertexConsumer {
 public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {}
}
