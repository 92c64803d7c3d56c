// Stand-in for Minecraft's DamageSources: makers of the common damage sources (no-argument ones are shared).
package net.minecraft.world.damagesource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import static net.minecraft.world.damagesource.DamageTypes.*;
public class DamageSources {
 private final DamageSource generic = new DamageSource(GENERIC), kill = new DamageSource(GENERIC_KILL), magic = new DamageSource(MAGIC), onFire = new DamageSource(f_268468_),
  inFire = new DamageSource(f_268631_), outOfWorld = new DamageSource(FELL_OUT_OF_WORLD), fall = new DamageSource(FALL), inWall = new DamageSource(f_268612_),
  starve = new DamageSource(STARVE), wither = new DamageSource(WITHER), lava = new DamageSource(f_268546_), drown = new DamageSource(f_268722_);
 public DamageSource m_269264_() { return generic; }
 public DamageSource m_287172_() { return kill; }
 public DamageSource m_269425_() { return magic; }
 public DamageSource m_269387_() { return onFire; }
 public DamageSource m_269233_() { return inFire; }
 public DamageSource m_269341_() { return outOfWorld; }
 public DamageSource m_269251_() { return wither; }
 /**
  * Always EXPLOSION here; Minecraft uses PLAYER_EXPLOSION when both entities are present.
  */
 public DamageSource m_269093_(net.minecraft.world.level.Explosion e) { return new DamageSource(EXPLOSION, e == null ? null : e.m_253049_(), e == null ? null : e.m_252906_()); }
 public DamageSource m_269333_(LivingEntity e) { return new DamageSource(MOB_ATTACK, e); }
 public DamageSource m_269075_(Player p) { return new DamageSource(PLAYER_ATTACK, p); }
 public DamageSource m_269299_(Entity direct, LivingEntity owner) { return new DamageSource(MOB_PROJECTILE, direct, owner); }
 public DamageSource m_269390_(Entity direct, Entity owner) { return new DamageSource(THROWN, direct, owner); }
 /**
  * With no owner the causing entity is null here; Minecraft makes the fireball itself the cause.
  */
 public DamageSource m_269549_(Entity fireball, Entity owner) { return new DamageSource(owner == null ? f_268684_ : f_268556_, fireball, owner); }
}
