// Stand-in for Minecraft's LevelReader: read access to a level.
package net.minecraft.world.level;
import net.minecraft.core.BlockPos;
public interface LevelReader extends BlockGetter {
 boolean m_5776_();
 boolean m_46859_(BlockPos p);
 int m_141937_();
 int m_151558_();
}
