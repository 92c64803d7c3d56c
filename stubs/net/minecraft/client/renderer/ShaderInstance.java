// Stand-in for Minecraft's ShaderInstance: never loaded (no GPU).
package net.minecraft.client.renderer;
public class ShaderInstance {}
