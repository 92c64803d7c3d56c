// Stand-in for Minecraft's Snowball: a thrown item that deals no damage and breaks on hit.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public class Snowball extends ThrowableItemProjectile {
 public Snowball(EntityType<? extends Snowball> type, Level level) { super(type, level); }
 @Override protected void m_5790_(EntityHitResult r) { r.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0); }
 @Override protected void m_6532_(HitResult r) { super.m_6532_(r); if (!m_9236_().f_46443_) m_146870_(); }
}
