// Stand-in for Minecraft's AttributeModifier: an id, a name, an amount and how it applies.
package net.minecraft.world.entity.ai.attributes;
import java.util.UUID;
public class AttributeModifier {
 public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL; }
 private final UUID id; private final String name; private final double amount; private final Operation op;
 public AttributeModifier(UUID id, String name, double amount, Operation op) { this.id = id; this.name = name; this.amount = amount; this.op = op; }
 public UUID m_22209_() { return id; }
 public String m_22214_() { return name; }
 public Operation m_22217_() { return op; }
 public double m_22218_() { return amount; }
 @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }
 @Override public int hashCode() { return id.hashCode(); }
 @Override public String toString() { return "AttributeModifier{" + amount + ", " + op + ", " + name + ", " + id + "}"; }
}
