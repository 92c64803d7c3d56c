// Stand-in for Minecraft's DefaultVertexFormat: the formats the project names.
package com.mojang.blaze3d.vertex;
public class DefaultVertexFormat {
 public static final VertexFormat f_85815_ = new VertexFormat("position_color");
 public static final VertexFormat f_166851_ = new VertexFormat("position_color_normal");
}
