// Stand-in for Minecraft's AttributeSupplier: attributes with their base values.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
public class AttributeSupplier {
 final Map<Attribute, Double> bases;
 AttributeSupplier(Map<Attribute, Double> b) { bases = Collections.unmodifiableMap(new LinkedHashMap<>(b)); }
 public boolean m_22258_(Attribute a) { return bases.containsKey(a); }
 public double m_22245_(Attribute a) { Double d = bases.get(a); if (d == null) throw new IllegalArgumentException("Can't find attribute " + a); return d; }
 public static Builder m_22244_() { return new Builder(); }
 public static class Builder {
  private final Map<Attribute, Double> bases = new LinkedHashMap<>();
  public Builder() {}
  public Builder m_22266_(Attribute a) { bases.put(a, a.m_22082_()); return this; }
  public Builder m_22268_(Attribute a, double v) { bases.put(a, v); return this; }
  public AttributeSupplier m_22265_() { return new AttributeSupplier(bases); }
 }
}
