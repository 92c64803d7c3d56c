// Stand-in for Minecraft's DiggerItem: a tool with attack damage and speed; wears by 2 per hit.
package net.minecraft.world.item;
import net.minecraft.world.entity.*;
public class DiggerItem extends TieredItem {
 protected final float attackDamageBaseline, attackSpeed;
 public DiggerItem(float dmg, float speed, Tier t, Properties p) { super(t, p); attackDamageBaseline = dmg + t.m_6631_(); attackSpeed = speed; }
 public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) { s.m_41622_(2, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND)); return true; }
}
