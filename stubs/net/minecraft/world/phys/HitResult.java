// Stand-in for Minecraft's HitResult: where a ray trace ended and what it hit.
package net.minecraft.world.phys;
import net.minecraft.world.entity.Entity;
public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 f_82445_;
    protected HitResult(Vec3 location) { f_82445_ = location; }
    public Vec3 m_82450_() { return f_82445_; }
    public abstract Type m_6662_();
}
