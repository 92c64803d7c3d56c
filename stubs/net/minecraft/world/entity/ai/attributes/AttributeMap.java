// Stand-in for Minecraft's AttributeMap: the instances an entity has, made from its supplier.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
/**
 * Every changed instance is queued as dirty here; Minecraft queues only attributes flagged
 * client-syncable, a flag this stub's Attribute lacks.
 */
public class AttributeMap {
 private final AttributeSupplier supplier;
 private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
 private final Set<AttributeInstance> dirty = new LinkedHashSet<>();
 public AttributeMap(AttributeSupplier s) { supplier = s; }
 public AttributeInstance m_22146_(Attribute a) {
  AttributeInstance i = instances.get(a);
  if (i == null && supplier.m_22258_(a)) { AttributeInstance n = new AttributeInstance(a, () -> dirty.add(instances.get(a))); n.m_22100_(supplier.m_22245_(a)); instances.put(a, i = n); dirty.remove(null); }
  return i;
 }
 public boolean m_22171_(Attribute a) { return instances.containsKey(a) || supplier.m_22258_(a); }
 public double m_22181_(Attribute a) { AttributeInstance i = m_22146_(a); if (i == null) throw new IllegalArgumentException("Can't find attribute " + a); return i.m_22135_(); }
 private Collection<AttributeInstance> all() { for (Attribute a : supplier.bases.keySet()) m_22146_(a); return instances.values(); }
 public Collection<AttributeInstance> m_22145_() { return new ArrayList<>(all()); }
 public Set<AttributeInstance> m_22170_() { Set<AttributeInstance> r = new LinkedHashSet<>(dirty); r.remove(null); dirty.clear(); return r; }
}
