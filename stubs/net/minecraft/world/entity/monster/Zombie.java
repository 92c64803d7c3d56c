// Stand-in for Minecraft's Zombie: a plain undead Monster with zombie attributes and melee goals.
package net.minecraft.world.entity.monster;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
public class Zombie extends Monster {
 public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
 public Zombie(Level level) { this(EntityType.ZOMBIE, level); }
 public static AttributeSupplier.Builder m_34328_() { return Monster.m_33035_().m_22268_(Attributes.f_22277_, 35).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3).m_22268_(Attributes.f_22284_, 2).m_22266_(Attributes.f_22287_); }
 /**
  * Registers fewer goals than Minecraft's zombie, which also strolls, looks around and targets
  * villagers, iron golems and turtles.
  */
 @Override protected void m_8099_() {
  f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
  f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8));
  f_21346_.m_25352_(1, new HurtByTargetGoal(this));
  f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
 }
 @Override public boolean m_21222_() { return true; }
}
