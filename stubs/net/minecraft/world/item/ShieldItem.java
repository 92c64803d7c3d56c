// Stand-in for Minecraft's ShieldItem: held up with use, blocking.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
/**
 * Banner-decorated shields keep the plain name key, unlike Minecraft's.
 */
public class ShieldItem extends Item {
 public ShieldItem(Properties p) { super(p.m_41499_(336)); }
 public UseAnim m_6164_(ItemStack s) { return UseAnim.BLOCK; }
 public int m_8105_(ItemStack s) { return 72000; }
 public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) { p.m_6672_(h); return InteractionResultHolder.m_19096_(p.m_21120_(h)); }
}
