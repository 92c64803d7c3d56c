// Stand-in for Forge's IForgeRegistry: id <-> value lookups of one registry.
package net.minecraftforge.registries;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public interface IForgeRegistry<V> extends Iterable<V> {
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    Collection<V> getValues();
    Set<ResourceLocation> getKeys();
    Set<Map.Entry<ResourceLocation, V>> getEntries();
    void register(ResourceLocation key, V value);
    default void register(String key, V value) { register(new ResourceLocation(key), value); }
    default boolean isEmpty() { return getValues().isEmpty(); }
}
