// Stand-in for Minecraft's SwordItem: attack damage (tier bonus + base) and speed; wears by 1 per hit.
package net.minecraft.world.item;
import com.google.common.collect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
public class SwordItem extends TieredItem {
 private final float attackDamage, attackSpeed;
 public SwordItem(Tier t, int dmg, float speed, Properties p) { super(t, p); attackDamage = dmg + t.m_6631_(); attackSpeed = speed; }
 public float attackSpeed() { return attackSpeed; }
 public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) { s.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND)); return true; }
 public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
  if (slot != EquipmentSlot.MAINHAND) return ImmutableMultimap.of();
  return ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION), Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
 }
}
