// Stand-in for Minecraft's Mob: goal and target selectors, target, controls, straight navigation, melee attack.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.*;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
public abstract class Mob extends LivingEntity {
 public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
 protected MoveControl f_21342_; protected LookControl f_21365_; protected JumpControl f_21343_; protected PathNavigation f_21344_;
 private final Sensing sensing;
 private LivingEntity target;
 private boolean persistent, aggressive, noAi;
 public int f_21363_;
 private final Map<BlockPathTypes, Float> malus = new EnumMap<>(BlockPathTypes.class);
 protected Mob(EntityType<? extends Mob> type, Level level) {
  super(type, level);
  f_21342_ = new MoveControl(this); f_21365_ = new LookControl(this); f_21343_ = new JumpControl(this); sensing = new Sensing(this);
  f_21344_ = m_6037_(level);
  if (level != null && !level.f_46443_) m_8099_();
 }
 public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_); }
 protected void m_8099_() {}
 protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
 public PathNavigation m_21573_() { return f_21344_; }
 public MoveControl m_21566_() { return f_21342_; }
 public LookControl m_21563_() { return f_21365_; }
 public JumpControl m_21569_() { return f_21343_; }
 public Sensing m_21574_() { return sensing; }
 public LivingEntity m_5448_() { return target; }
 public void m_6710_(LivingEntity t) { target = t; }
 public void m_21561_(boolean b) { aggressive = b; }
 public void m_21530_() { persistent = true; }
 public boolean m_21532_() { return persistent; }
 public boolean m_6785_(double d) { return true; }
 public boolean m_7243_(net.minecraft.world.item.ItemStack s) { return true; }
 /**
  * Ignores the position, while Minecraft checks it against the mob's restriction radius.
  */
 public boolean m_21444_(BlockPos p) { return true; }
 public void m_21441_(BlockPathTypes t, float f) { malus.put(t, f); }
 public int m_8132_() { return 40; }
 protected SoundEvent m_7515_() { return null; }
 public void m_8032_() { SoundEvent s = m_7515_(); if (s != null) m_5496_(s, m_6121_(), m_6100_()); }
 protected float m_6121_() { return 1; }
 public float m_6100_() { return 1; }
 public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance d, MobSpawnType type, SpawnGroupData data, CompoundTag tag) { return data; }
 public boolean m_5545_(LevelAccessor level, MobSpawnType type) { return true; }
 /**
  * Always true, while Minecraft requires no liquid and no colliding entities in the mob's box.
  */
 public boolean m_6914_(LevelReader level) { return true; }
 public boolean m_7327_(Entity e) {
  float dmg = (float) m_21133_(Attributes.f_22281_);
  // Only attack damage counts, while Minecraft adds enchantment damage, knockback and Fire Aspect.
  boolean hit = e.m_6469_(m_269291_().m_269333_(this), dmg);
  if (hit) m_21335_(e);
  return hit;
 }
 @Override public void m_8107_() { super.m_8107_(); }
 @Override protected final void m_6140_() {
  if (noAi) return;
  // Sensing is not ticked and both selectors run in full every tick, while Minecraft re-evaluates
  // goals every other tick.
  f_21363_++;
  f_21346_.m_25373_();
  f_21345_.m_25373_();
  f_21344_.m_7638_();
  m_8024_();
  f_21342_.m_8126_();
  f_21365_.m_8128_();
  f_21343_.m_8124_();
 }
 protected void m_8024_() {}
 @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("PersistenceRequired", persistent); tag.m_128379_("NoAI", noAi); }
 @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); persistent = tag.m_128471_("PersistenceRequired"); noAi = tag.m_128471_("NoAI"); }
}
