// Stand-in for Minecraft's EntityDataSerializer: copies a value (no network form).
package net.minecraft.network.syncher;
public interface EntityDataSerializer<T> {
}
