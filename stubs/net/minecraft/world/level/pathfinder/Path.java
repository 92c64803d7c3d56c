// Stand-in for Minecraft's Path: a straight path to a target block.
package net.minecraft.world.level.pathfinder;
import net.minecraft.core.BlockPos;
public class Path {
 private final BlockPos target; private final boolean reach; private boolean done;
 public Path(BlockPos target, boolean reach) { this.target = target; this.reach = reach; }
 public BlockPos m_77406_() { return target; }
 public void setDone() { done = true; }
}
