// Stand-in for Forge's mod loading: builds the @Mod class, fires the load events on its bus, starts an in-memory server.
package net.minecraftforge.fml;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
public final class ModLoader {
    private static ModLoader loaded;
    private static RuntimeException failure;
    public final String modId;
    public final IEventBus modBus = new EventBus();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
    public final MinecraftServer server;
    public final ServerLevel level;
    // Vanilla holders are initialized first, so whatever they put in the Forge registries is there before the mod's entries.
    private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.sounds.SoundEvents"};
    // Loads the mod found in the given package once per JVM; later calls return the same result (or the same failure).
    public static synchronized ModLoader load(String modPackage) {
        if (failure != null) throw failure;
        if (loaded == null) {
            try { loaded = new ModLoader(modPackage); }
            catch (Exception e) { failure = e instanceof RuntimeException r ? r : new IllegalStateException("Mod loading failed", e); throw failure; }
        }
        return loaded;
    }
    private ModLoader(String modPackage) throws Exception {
        for (String holder : VANILLA) try { Class.forName(holder, true, ModLoader.class.getClassLoader()); } catch (ClassNotFoundException e) {}
        List<Class<?>> classes = scan(modPackage);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class in package " + modPackage));
        modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Constructor<?> ctor = modClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        ctor.newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The Dist list in the annotation's value() is not checked, so client-only subscribers
            // are registered too, where Forge registers a subscriber only on the dists it lists.
            if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId))) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        List<ForgeRegistry<?>> registries;
        synchronized (ForgeRegistries.ALL) { registries = new ArrayList<>(ForgeRegistries.ALL); }
        for (ForgeRegistry<?> r : registries) modBus.post(new RegisterEvent(r));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityAttributeCreationEvent());
        // Client setup, renderer and particle events are always posted here, where Forge posts
        // them only on a client.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(renderers);
        modBus.post(particles);
        server = new MinecraftServer();
        level = server.m_129783_();
        MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
    }
    // Every class (nested ones included) under the package, from a directory or a jar on the class path.
    static List<Class<?>> scan(String modPackage) throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ModLoader.class.getClassLoader();
        String path = modPackage.replace('.', '/');
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(cl.getResources(path))) {
            if (url.getProtocol().equals("file")) {
                Path root = Paths.get(url.toURI());
                try (Stream<Path> s = Files.walk(root)) {
                    s.map(p -> path + "/" + root.relativize(p).toString().replace(File.separatorChar, '/')).forEach(names::add);
                }
            } else if (url.getProtocol().equals("jar")) {
                String spec = url.getPath();
                try (JarFile jar = new JarFile(Paths.get(new URI(spec.substring(0, spec.indexOf("!/")))).toFile())) {
                    jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(path + "/")).forEach(names::add);
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.endsWith("package-info.class")) continue;
            String name = n.substring(0, n.length() - 6).replace('/', '.');
            try { classes.add(Class.forName(name, false, cl)); }
            catch (LinkageError | ClassNotFoundException e) { System.err.println("[loader] skipped " + name + ": " + e); }
        }
        return classes;
    }
}
