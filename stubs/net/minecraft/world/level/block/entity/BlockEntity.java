// Stand-in for Minecraft's BlockEntity: type, position, state, level and saved data.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
public class BlockEntity {
 private final BlockEntityType<?> type; protected final BlockPos f_58858_; private BlockState state; protected Level f_58857_;
 public BlockEntity(BlockEntityType<?> t, BlockPos p, BlockState s) { type = t; f_58858_ = p; state = s; }
 public BlockEntityType<?> m_58903_() { return type; }
 public void m_142339_(Level l) { f_58857_ = l; }
 /**
  * Loading is a no-op here; Forge's BlockEntity restores its ForgeData entry.
  */
 public void m_142466_(CompoundTag t) {}
 protected void m_183515_(CompoundTag t) {}
 public CompoundTag m_187480_() { CompoundTag t = new CompoundTag(); m_183515_(t); return t; }
}
