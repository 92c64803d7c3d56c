// Stand-in for Minecraft's LevelAccessor: read and write access to a level.
package net.minecraft.world.level;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
public interface LevelAccessor extends LevelReader {
 boolean m_7731_(BlockPos p, BlockState s, int flags);
 boolean m_7967_(Entity e);
 DifficultyInstance m_6436_(BlockPos p);
 long m_46467_();
}
