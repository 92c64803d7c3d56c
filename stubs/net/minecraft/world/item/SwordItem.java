// Stand-in for Minecraft's SwordItem: attack damage (tier bonus + base); wears by 1 per hit.
package net.minecraft.world.item;
import net.minecraft.world.entity.*;
public class SwordItem extends TieredItem {
 private final float attackDamage, attackSpeed;
 public SwordItem(Tier t, int dmg, float speed, Properties p) { super(t, p); attackDamage = dmg + t.m_6631_(); attackSpeed = speed; }
 public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) { s.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND)); return true; }
}
