// Stand-in for Minecraft's VertexFormat: a named format and the primitive modes.
package com.mojang.blaze3d.vertex;
public class VertexFormat {
 public final String name;
 public VertexFormat(String name) { this.name = name; }
 public enum Mode { LINES, TRIANGLES }
}
