// Stand-in for Minecraft's EntityDataSerializer: copies a value (no network form).
package net.minecraft.network.syncher;
public interface EntityDataSerializer<T> {
 default T m_7020_(T v) { return v; }
 default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
