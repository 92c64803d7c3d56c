// Stand-in for Minecraft's TntBlock; primed TNT is not modelled, so m_57433_ explodes at once.
package net.minecraft.world.level.block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
public class TntBlock extends Block {
 public TntBlock(BlockBehaviour.Properties p) { super(p); }
 public static void m_57433_(Level l, BlockPos p) { if (!l.f_46443_) l.m_255391_(null, p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5, 4, Level.ExplosionInteraction.TNT); }
}
