// Stand-in for Minecraft's BlockEntityType: a factory for a block entity and the blocks it belongs to.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
public class BlockEntityType<T extends BlockEntity> {
 public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos p, BlockState s); }
 private final BlockEntitySupplier<? extends T> factory; private final Set<Block> validBlocks;
 /**
  * The block set is kept but never checked and dataType is dropped; Minecraft's type offers
  * isValid to test a state's block.
  */
 public BlockEntityType(BlockEntitySupplier<? extends T> f, Set<Block> blocks, Object dataType) { factory = f; validBlocks = blocks; }
 public T m_155264_(BlockPos p, BlockState s) { return factory.m_155267_(p, s); }
 public static final class Builder<T extends BlockEntity> {
  private final BlockEntitySupplier<? extends T> factory; private final Set<Block> blocks;
  private Builder(BlockEntitySupplier<? extends T> f, Set<Block> b) { factory = f; blocks = b; }
  public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> f, Block... b) { return new Builder<>(f, Set.of(b)); }
  public BlockEntityType<T> m_58966_(Object dataType) { return new BlockEntityType<>(factory, blocks, dataType); }
 }
}
