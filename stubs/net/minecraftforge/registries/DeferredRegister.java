// Stand-in for Forge's DeferredRegister: entries named now, created when the mod bus posts their registry's RegisterEvent.
package net.minecraftforge.registries;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Set<IEventBus> buses = Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean filled;
    private DeferredRegister(ForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>((ForgeRegistry<T>) registry, modid); }
    /**
     * Entries for such a key go into a separate in-memory registry made for that key, not into the
     * vanilla registry the key names, as they would under Forge.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<?> key, String modid) { return new DeferredRegister<>(ForgeRegistry.byKey(key), modid); }
    @SuppressWarnings("unchecked")
    public synchronized <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (filled) throw new IllegalStateException("Cannot register new entries after the registry event: " + name);
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name));
        if (entries.keySet().stream().anyMatch(o -> o.getId().equals(ro.getId()))) throw new IllegalArgumentException("Duplicate registration " + name);
        entries.put((RegistryObject<T>) ro, sup);
        return ro;
    }
    public void register(IEventBus bus) {
        if (buses.add(bus)) bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
    }
    private synchronized void onRegister(RegisterEvent event) {
        if (event.getForgeRegistry() != registry || filled) return;
        filled = true;
        entries.forEach((ro, sup) -> {
            T value = sup.get();
            registry.register(ro.getId(), value);
            ro.value = value;
        });
    }
    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
}
