// Stand-in for Minecraft's EntityDimensions: width and height.
package net.minecraft.world.entity;
/**
 * A scale of 1 returns a copy here; Minecraft returns this.
 */
public class EntityDimensions {
public final float f_20377_, f_20378_; public final boolean f_20379_;
public EntityDimensions(float w, float h, boolean fixed) { f_20377_ = w; f_20378_ = h; f_20379_ = fixed; }
public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }
public EntityDimensions m_20388_(float f) { return m_20390_(f, f); }
public EntityDimensions m_20390_(float fw, float fh) { return fixedOr(f_20377_ * fw, f_20378_ * fh); }
private EntityDimensions fixedOr(float w, float h) { return f_20379_ ? this : new EntityDimensions(w, h, false); }
}
