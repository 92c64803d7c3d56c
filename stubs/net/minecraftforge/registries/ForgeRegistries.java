// Stand-in for Forge's ForgeRegistries: the registries the mod fills; blocks and items first, as at load.
package net.minecraftforge.registries;
import java.util.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
/**
 * Only these seven registries, plus any made through ForgeRegistry.byKey, exist here; Forge's
 * class has many more.
 */
public class ForgeRegistries {
    public static final List<ForgeRegistry<?>> ALL = Collections.synchronizedList(new ArrayList<>());
    public static final IForgeRegistry<Block> BLOCKS = add(new ForgeRegistry<>("blocks"));
    public static final IForgeRegistry<Item> ITEMS = add(new ForgeRegistry<>("items"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = add(new ForgeRegistry<>("entity_types"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = add(new ForgeRegistry<>("mob_effects"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = add(new ForgeRegistry<>("block_entity_types"));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = add(new ForgeRegistry<>("particle_types"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = add(new ForgeRegistry<>("sound_events"));
    static <V> ForgeRegistry<V> add(ForgeRegistry<V> r) { ALL.add(r); return r; }
}
