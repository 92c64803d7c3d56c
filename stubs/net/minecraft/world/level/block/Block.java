// Stand-in for Minecraft's Block: a state definition, a default state, its item and tags.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;
public class Block extends BlockBehaviour implements ItemLike {
 protected final StateDefinition<Block, BlockState> f_49792_;
 private BlockState defaultState;
 public Item item;
 public final Set<TagKey<Block>> tags = new HashSet<>();
 public Block(BlockBehaviour.Properties p) {
  super(p);
  StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
  m_7926_(b);
  f_49792_ = b.m_61101_(d -> new BlockState(this, d.initial()));
  defaultState = f_49792_.m_61090_();
 }
 protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {}
 protected final void m_49959_(BlockState s) { defaultState = s; }
 public final BlockState m_49966_() { return defaultState; }
 public BlockState m_5573_(BlockPlaceContext c) { return m_49966_(); }
 public String id;
 public String m_7705_() { Object k = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this); return "block." + (k != null ? k.toString() : "minecraft:" + id).replace(':', '.'); }
 /**
  * The item comes from the public item field, or the air item when it is unset; Minecraft looks
  * the block up in its block-to-item map.
  */
 public Item m_5456_() { return item != null ? item : Items.f_41852_; }
 public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) { return Shapes.m_83048_(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16); }
}
