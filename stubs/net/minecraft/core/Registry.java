// Stand-in for Minecraft's Registry: only a type marker for registry keys; Forge registries hold the entries.
package net.minecraft.core;
public interface Registry<T> {}
