// Stand-in for Minecraft's LargeFireball: deals 6 damage to what it hits and explodes with its power.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public class LargeFireball extends Fireball {
 private int power = 1;
 public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }
 @Override protected void m_5790_(EntityHitResult r) { r.m_82443_().m_6469_(m_269291_().m_269549_(this, m_19749_()), 6); }
 @Override protected void m_6532_(HitResult r) { super.m_6532_(r); if (!m_9236_().f_46443_) { m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), power, true, Level.ExplosionInteraction.MOB); m_146870_(); } }
}
