// Stand-in for Minecraft's ThrowableProjectile: flies with drag and gravity, hitting what is on its way.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public abstract class ThrowableProjectile extends Projectile {
 protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
 protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }
 protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) { this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level); m_5602_(shooter); }
 protected float m_7139_() { return 0.03F; }
 @Override public void m_8119_() { super.m_8119_(); if (!m_213877_()) moveAndHit(m_20069_() ? 0.8 : 0.99, m_7139_()); }
}
