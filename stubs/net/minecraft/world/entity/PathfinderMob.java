// Stand-in for Minecraft's PathfinderMob.
package net.minecraft.world.entity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
public abstract class PathfinderMob extends Mob {
 protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
 public float m_5610_(BlockPos p, LevelReader l) { return 0; }
 public float m_21692_(BlockPos p) { return m_5610_(p, m_9236_()); }
 public boolean m_21691_() { return !m_21573_().m_26571_(); }
}
