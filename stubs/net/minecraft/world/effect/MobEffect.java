// Stand-in for Minecraft's MobEffect: category, colour, per-tick behaviour and attribute modifiers.
package net.minecraft.world.effect;
import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
public class MobEffect {
 private final MobEffectCategory category; private final int color;
 private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
 protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }
 public MobEffectCategory m_19483_() { return category; }
 /**
  * Does nothing here, unlike vanilla, whose base method ticks regeneration, poison and similar
  * effects.
  */
 public void m_6742_(LivingEntity e, int amp) {}
 public boolean m_6584_(int duration, int amp) { return false; }
 public MobEffect m_19472_(Attribute a, String uuid, double amount, AttributeModifier.Operation op) { modifiers.put(a, new AttributeModifier(UUID.fromString(uuid), uuid, amount, op)); return this; }
 public void m_6385_(LivingEntity e, AttributeMap map, int amp) {
  for (Map.Entry<Attribute, AttributeModifier> m : modifiers.entrySet()) {
   AttributeInstance i = map.m_22146_(m.getKey()); if (i == null) continue;
   AttributeModifier mod = m.getValue(); i.m_22130_(mod);
   i.m_22118_(new AttributeModifier(mod.m_22209_(), mod.m_22214_() + " " + amp, mod.m_22218_() * (amp + 1), mod.m_22217_()));
  }
 }
 public void m_6386_(LivingEntity e, AttributeMap map, int amp) {
  for (Map.Entry<Attribute, AttributeModifier> m : modifiers.entrySet()) { AttributeInstance i = map.m_22146_(m.getKey()); if (i != null) i.m_22130_(m.getValue()); }
 }
 /**
  * Vanilla builds this from the registry id; here it is the class name.
  */
 public String m_19481_() { return "effect." + getClass().getSimpleName(); }
}
