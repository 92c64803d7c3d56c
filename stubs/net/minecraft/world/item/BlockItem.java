// Stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft.world.item;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
public class BlockItem extends Item {
 private final Block block;
 public BlockItem(Block b, Properties p) { super(p); block = b; b.item = this; }
 public InteractionResult m_6225_(UseOnContext c) { return m_40576_(new BlockPlaceContext(c)); }
 public InteractionResult m_40576_(BlockPlaceContext c) {
  if (!c.m_7059_()) return InteractionResult.FAIL;
  BlockState s = block.m_5573_(c);
  // Only survival is checked here; Minecraft also rejects a spot an entity blocks.
  if (s == null || !s.m_60710_(c.m_43725_(), c.m_8083_())) return InteractionResult.FAIL;
  c.m_43725_().m_7731_(c.m_8083_(), s, 11);
  Player p = c.m_43723_();
  if (p == null || !p.m_150110_().f_35937_) c.m_43722_().m_41774_(1);
  return c.m_43725_().f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
 }
 public String m_5524_() { return block.m_5456_() == this ? super.m_5524_().replaceFirst("^item", "block") : super.m_5524_(); }
}
