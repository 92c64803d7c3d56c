// Stand-in for Minecraft's DamageSource: a damage type with direct and causing entities.
package net.minecraft.world.damagesource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
/**
 * m_276093_ compares DamageType objects by identity; Minecraft's is() compares registry keys.
 */
public class DamageSource {
 private final DamageType type; private final Entity direct, causing;
 public DamageSource(DamageType type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
 public DamageSource(DamageType type, Entity e) { this(type, e, e); }
 public DamageSource(DamageType type) { this(type, null, null); }
 public String m_19385_() { return type.f_268677_(); }
 public Entity m_7639_() { return causing; }
 public boolean m_276093_(DamageType t) { return type == t; }
 @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
