// Stand-in for Minecraft's Property: a named state property with its possible values.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
public abstract class Property<T extends Comparable<T>> {
 private final String name; private final Class<T> type; private final Collection<T> values;
 protected Property(String name, Class<T> type, Collection<T> values) { this.name = name; this.type = type; this.values = List.copyOf(values); }
 public Collection<T> m_6908_() { return values; }
 public String toString() { return name; }
}
