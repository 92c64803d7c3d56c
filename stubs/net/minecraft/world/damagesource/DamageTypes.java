// Stand-in for Minecraft's DamageTypes: the vanilla damage types (plain objects instead of registry keys).
package net.minecraft.world.damagesource;
public class DamageTypes {
 public static final DamageType f_268631_ = new DamageType("inFire"), f_268450_ = new DamageType("lightningBolt"), f_268468_ = new DamageType("onFire"),
  f_268546_ = new DamageType("lava"), f_268434_ = new DamageType("hotFloor"), f_268612_ = new DamageType("inWall"), f_268722_ = new DamageType("drown"),
  f_268556_ = new DamageType("fireball"), f_268684_ = new DamageType("unattributedFireball"), f_268739_ = new DamageType("arrow"),
  GENERIC = new DamageType("generic"), GENERIC_KILL = new DamageType("genericKill"), MOB_ATTACK = new DamageType("mob"), PLAYER_ATTACK = new DamageType("player"),
  MOB_PROJECTILE = new DamageType("mobProjectile"), THROWN = new DamageType("thrown"), MAGIC = new DamageType("magic"), INDIRECT_MAGIC = new DamageType("indirectMagic"),
  FELL_OUT_OF_WORLD = new DamageType("outOfWorld"), FALL = new DamageType("fall"), STARVE = new DamageType("starve"), WITHER = new DamageType("wither"), EXPLOSION = new DamageType("explosion");
}
