// Stand-in for Minecraft's TridentItem: used like a spear; throwing is not modelled.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
public class TridentItem extends Item {
 public TridentItem(Properties p) { super(p.m_41499_(250)); }
 public UseAnim m_6164_(ItemStack s) { return UseAnim.SPEAR; }
 public int m_8105_(ItemStack s) { return 72000; }
 /**
  * Ignores Riptide, which in Minecraft also fails use outside water or rain.
  */
 public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) { ItemStack s = p.m_21120_(h); if (s.m_41773_() >= s.m_41776_() - 1) return InteractionResultHolder.m_19100_(s); p.m_6672_(h); return InteractionResultHolder.m_19096_(s); }
 public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) { s.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND)); return true; }
}
