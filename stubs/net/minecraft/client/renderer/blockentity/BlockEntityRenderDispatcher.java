// Stand-in for Minecraft's BlockEntityRenderDispatcher: empty (nothing is drawn).
package net.minecraft.client.renderer.blockentity;
public class BlockEntityRenderDispatcher {}
