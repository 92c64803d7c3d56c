// Stand-in for Forge's ForgeRegistry: an in-memory registry, ids kept in registration order.
package net.minecraftforge.registries;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<Object, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    public final String name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    public ForgeRegistry(String name) { this.name = name; }
    // The registry for a vanilla registry key (e.g. Registries.f_279569_, creative mode tabs), made on first use.
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> byKey(Object key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> ForgeRegistries.add(new ForgeRegistry<>(String.valueOf(k))));
    }
    /**
     * Nothing ever locks this registry, so entries can be added at any time, where Forge refuses
     * registration once its registries are locked after loading.
     */
    @Override public synchronized void register(ResourceLocation key, V value) {
        if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        values.put(key, value);
        keys.put(value, key);
    }
    @Override public synchronized V getValue(ResourceLocation key) { return values.get(key); }
    @Override public synchronized ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public synchronized boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
    @Override public synchronized Collection<V> getValues() { return List.copyOf(values.values()); }
    @Override public synchronized Set<ResourceLocation> getKeys() { return new LinkedHashSet<>(values.keySet()); }
    @Override public Iterator<V> iterator() { return getValues().iterator(); }
    @Override public String toString() { return name + values.keySet(); }
}
