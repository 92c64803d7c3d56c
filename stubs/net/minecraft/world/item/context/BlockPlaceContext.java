// Stand-in for Minecraft's BlockPlaceContext: where a block would be placed (the clicked block if replaceable, else its neighbour).
package net.minecraft.world.item.context;
import net.minecraft.core.BlockPos;
public class BlockPlaceContext extends UseOnContext {
 private final BlockPos pos; private final boolean replaceClicked;
 public BlockPlaceContext(UseOnContext c) {
  super(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_());
  BlockPos p = c.m_43718_().m_82425_();
  replaceClicked = c.m_43725_().m_8055_(p).m_60734_().m_6864_(c.m_43725_().m_8055_(p), this);
  pos = replaceClicked ? p : p.m_121945_(c.m_43718_().m_82434_());
 }
 public BlockPos m_8083_() { return pos; }
 public boolean m_7059_() { return m_43725_().m_8055_(pos).m_60734_().m_6864_(m_43725_().m_8055_(pos), this); }
}
