// Stand-in for Minecraft's AttributeInstance: base value plus modifiers (ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL).
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
public class AttributeInstance {
 private final Attribute attribute; private double base;
 private final Map<UUID, AttributeModifier> mods = new LinkedHashMap<>();
 private final Set<UUID> permanent = new HashSet<>();
 final Runnable onDirty;
 public AttributeInstance(Attribute a, Runnable onDirty) { attribute = a; base = a.m_22082_(); this.onDirty = onDirty; }
 public Attribute m_22099_() { return attribute; }
 public double m_22115_() { return base; }
 public void m_22100_(double v) { if (v != base) { base = v; onDirty.run(); } }
 public double m_22135_() {
  double v = base;
  for (AttributeModifier m : mods.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) v += m.m_22218_();
  double r = v;
  for (AttributeModifier m : mods.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) r += v * m.m_22218_();
  for (AttributeModifier m : mods.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1 + m.m_22218_();
  return attribute.m_6740_(r);
 }
 public AttributeModifier m_22111_(UUID id) { return mods.get(id); }
 public void m_22125_(AttributeModifier m) { if (mods.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); onDirty.run(); }
 public void m_22118_(AttributeModifier m) { m_22125_(m); permanent.add(m.m_22209_()); }
 public void m_22130_(AttributeModifier m) { m_22120_(m.m_22209_()); }
 public void m_22120_(UUID id) { if (mods.remove(id) != null) { permanent.remove(id); onDirty.run(); } }
 public void m_22132_() { mods.clear(); permanent.clear(); onDirty.run(); }
}
