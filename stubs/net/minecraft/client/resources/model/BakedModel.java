// Stand-in for Minecraft's BakedModel: an opaque model handle.
package net.minecraft.client.resources.model;
public interface BakedModel { BakedModel EMPTY = new BakedModel() {}; }
