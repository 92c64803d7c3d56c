// Stand-in for Minecraft's SmallFireball: deals 5 fireball damage and sets fire to the entity it hits.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public class SmallFireball extends Fireball {
 public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }
 @Override protected void m_5790_(EntityHitResult r) { Entity e = r.m_82443_(); if (e.m_6469_(m_269291_().m_269549_(this, m_19749_()), 5)) e.m_20254_(5); }
 @Override protected void m_6532_(HitResult r) { super.m_6532_(r); if (!m_9236_().f_46443_) m_146870_(); }
}
