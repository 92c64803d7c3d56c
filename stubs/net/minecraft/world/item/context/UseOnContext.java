// Stand-in for Minecraft's UseOnContext: who used which item on which block face.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public class UseOnContext {
 private final Player player; private final InteractionHand hand; private final BlockHitResult hit; private final Level level; private final ItemStack stack;
 public UseOnContext(Level l, Player p, InteractionHand h, ItemStack s, BlockHitResult hit) { level = l; player = p; hand = h; stack = s; this.hit = hit; }
 protected BlockHitResult m_43718_() { return hit; }
 public BlockPos m_8083_() { return hit.m_82425_(); }
 public Direction m_43719_() { return hit.m_82434_(); }
 public ItemStack m_43722_() { return stack; }
 public Player m_43723_() { return player; }
 public InteractionHand m_43724_() { return hand; }
 public Level m_43725_() { return level; }
}
