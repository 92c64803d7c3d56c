// Stand-in for Minecraft's BlockState: a block with a map of property values; hooks go to the block.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;
public class BlockState {
 private final Block block;
 private final Map<Property<?>, Comparable<?>> values;
 public BlockState(Block b, Map<Property<?>, Comparable<?>> v) { block = b; values = Collections.unmodifiableMap(new LinkedHashMap<>(v)); }
 public Block m_60734_() { return block; }
 public boolean m_60713_(Block b) { return block == b; }
 public boolean m_204336_(TagKey<Block> t) { return block.tags.contains(t); }
 @SuppressWarnings("unchecked")
 public <T extends Comparable<T>> T m_61143_(Property<T> p) { Comparable<?> v = values.get(p); if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block); return (T) v; }
 public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
  if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
  if (!p.m_6908_().contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v);
  // Each change builds a new state, unlike Minecraft, which hands back one shared instance per
  // combination, so states here match only by equals.
  Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values); m.put(p, v); return new BlockState(block, m);
 }
 public boolean m_60795_() { return block.f_60439_.air; }
 public boolean m_278721_() { return block.f_60439_.liquid; }
 public FluidState m_60819_() { return block == Blocks.f_49990_ ? Fluids.f_76193_.m_76145_() : block == Blocks.f_49991_ ? Fluids.f_76195_.m_76145_() : Fluids.f_76191_.m_76145_(); }
 public float m_60800_(BlockGetter l, BlockPos p) { return block.f_60439_.destroyTime; }
 public boolean m_280296_() { return !m_60795_() && !m_278721_() && block.f_60439_.hasCollision && !block.f_60439_.replaceable; }
 /**
  * Every face counts as sturdy when the state is solid, unlike Minecraft, which tests the block's
  * support shape on that face.
  */
 public boolean m_60783_(BlockGetter l, BlockPos p, Direction d) { return m_280296_(); }
 public boolean m_60804_(BlockGetter l, BlockPos p) { return m_280296_() && block.f_60439_.canOcclude; }
 public boolean m_60710_(LevelReader l, BlockPos p) { return block.m_7898_(this, l, p); }
 public BlockState m_60717_(Rotation r) { return block.m_6843_(this, r); }
 public boolean m_60823_() { return block.m_6724_(this); }
 public void m_222972_(ServerLevel l, BlockPos p, RandomSource r) { block.m_213898_(this, l, p, r); }
 public VoxelShape m_60812_(BlockGetter l, BlockPos p) { return block.m_5939_(this, l, p, CollisionContext.m_82749_()); }
 public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
 public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
 public String toString() { return "BlockState" + values; }
}
