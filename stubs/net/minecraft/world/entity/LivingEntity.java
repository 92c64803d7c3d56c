// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, hurt/die with Forge events; no rendering or networking.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
public abstract class LivingEntity extends Entity {
 public static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
 private final AttributeMap attributes;
 protected net.minecraft.world.entity.ai.Brain<?> brain = new net.minecraft.world.entity.ai.Brain<>();
 private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
 private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
 public int f_20919_, f_20916_, f_20917_, f_20914_;
 public boolean f_20911_;
 public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
 public float f_20883_, f_20884_, f_20885_, f_20886_;
 protected boolean f_20890_;
 private float absorption, lastHurt;
 private LivingEntity lastHurtByMob, lastHurtMob;
 private Player lastHurtByPlayer;
 private int lastHurtByMobTime;
 private DamageSource lastDamageSource;
 private ItemStack useItem = ItemStack.f_41583_;
 private InteractionHand usedHand;
 private int useTicks;
 protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
  super(type, level);
  AttributeSupplier s = DefaultAttributes.m_22297_(type);
  // A type missing from DefaultAttributes gets fallback player or mob attributes here, while
  // Minecraft has no such fallback.
  attributes = new AttributeMap(s != null ? s : this instanceof Player ? Player.m_36340_().m_22265_() : Mob.m_21552_().m_22266_(Attributes.f_22281_).m_22265_());
  m_21153_(m_21233_());
  f_20885_ = f_20883_ = m_146908_();
 }
 @Override protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }
 public static AttributeSupplier.Builder m_21183_() { return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_); }
 public RandomSource m_217043_() { return f_19796_; }
 // health
 public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }
 public void m_21153_(float h) { f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0, Math.min(h, m_21233_()))); }
 public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
 /**
  * Heals without posting Forge's LivingHealEvent, which Minecraft posts first.
  */
 public void m_5634_(float amount) { float h = m_21223_(); if (h > 0) m_21153_(h + amount); }
 public boolean m_21224_() { return m_21223_() <= 0; }
 @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0; }
 public float m_6103_() { return absorption; }
 public MobType m_6336_() { return MobType.f_21640_; }
 public boolean m_21222_() { return m_6336_() == MobType.f_21641_; }
 // attributes
 public AttributeMap m_21204_() { return attributes; }
 public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }
 public double m_21133_(Attribute a) { return attributes.m_22181_(a); }
 // effects
 public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
 public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
 public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
 /**
  * Accepts every effect, while Minecraft refuses some, such as poison on undead, and posts
  * MobEffectEvent.Applicable.
  */
 public boolean m_7301_(MobEffectInstance i) { return true; }
 public boolean m_7292_(MobEffectInstance i) { return m_147207_(i, null); }
 public boolean m_147207_(MobEffectInstance i, Entity source) {
  if (!m_7301_(i)) return false;
  MobEffectInstance old = effects.get(i.m_19544_());
  MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, i, source));
  if (old == null) { effects.put(i.m_19544_(), i); i.m_19544_().m_6385_(this, attributes, i.m_19564_()); return true; }
  if (old.m_19558_(i)) { old.m_19544_().m_6386_(this, attributes, old.m_19564_()); old.m_19544_().m_6385_(this, attributes, old.m_19564_()); return true; }
  return false;
 }
 public boolean m_21195_(MobEffect e) {
  MobEffectInstance i = effects.get(e);
  if (i == null || MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, i))) return false;
  effects.remove(e); e.m_6386_(this, attributes, i.m_19564_()); return true;
 }
 public boolean m_21219_() { boolean any = false; for (MobEffect e : new ArrayList<>(effects.keySet())) any |= m_21195_(e); return any; }
 protected void m_21217_() {
  for (MobEffectInstance i : new ArrayList<>(effects.values())) {
   if (effects.get(i.m_19544_()) != i) continue;
   // Expired effects are removed without the MobEffectEvent.Expired that Minecraft posts.
   if (!i.m_19552_(this, () -> {})) { effects.remove(i.m_19544_()); i.m_19544_().m_6386_(this, attributes, i.m_19564_()); }
  }
 }
 // equipment and hands
 public ItemStack m_6844_(EquipmentSlot s) { return equipment.getOrDefault(s, ItemStack.f_41583_); }
 public void m_8061_(EquipmentSlot s, ItemStack st) { equipment.put(s, st == null ? ItemStack.f_41583_ : st); }
 public ItemStack m_21120_(InteractionHand h) { return m_6844_(h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
 public void m_21008_(InteractionHand h, ItemStack s) { m_8061_(h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, s); }
 public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
 public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
 public void m_6674_(InteractionHand h) { ItemStack s = m_21120_(h); if (!s.m_41619_() && s.m_41720_().onEntitySwing(s, this)) return; f_20911_ = true; f_20912_ = h; f_20914_ = 0; }
 /**
  * Starts use without Forge's LivingEntityUseItemEvent.Start.
  */
 public void m_6672_(InteractionHand h) { ItemStack s = m_21120_(h); if (!s.m_41619_() && !m_6117_()) { useItem = s; usedHand = h; useTicks = s.m_41779_(); } }
 public boolean m_6117_() { return !useItem.m_41619_(); }
 public ItemStack m_21211_() { return useItem; }
 public InteractionHand m_7655_() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
 public int m_21212_() { return useTicks; }
 public int m_21252_() { return m_6117_() ? useItem.m_41779_() - useTicks : 0; }
 public void m_5810_() { useItem = ItemStack.f_41583_; usedHand = null; useTicks = 0; }
 public ItemStack m_5584_(Level l, ItemStack s) {
  net.minecraft.world.food.FoodProperties f = s.m_41720_().m_41473_();
  if (f != null) { if (this instanceof Player p) p.m_36324_().eat(f); if (!l.f_46443_) for (Map.Entry<MobEffectInstance, Float> e : f.effects().entrySet()) if (f_19796_.m_188501_() < e.getValue()) m_7292_(new MobEffectInstance(e.getKey())); }
  if (!(this instanceof Player p && p.m_150110_().f_35937_)) s.m_41774_(1);
  return s;
 }
 /**
  * Never blocking here, while Minecraft counts a raised shield once its warm-up has passed.
  */
 public boolean m_21254_() { return false; }
 public void m_21190_(InteractionHand h) {}
 public void m_21166_(EquipmentSlot s) {}
 // combat
 public LivingEntity m_21188_() { return lastHurtByMob; }
 public void m_6703_(LivingEntity e) { lastHurtByMob = e; lastHurtByMobTime = f_19797_; }
 public int m_21213_() { return lastHurtByMobTime; }
 public void m_21335_(Entity e) { lastHurtMob = e instanceof LivingEntity l ? l : null; }
 public boolean m_6779_(LivingEntity t) { return !(t instanceof Player p && (p.m_5833_() || p.m_7500_())); }
 public boolean m_142582_(Entity e) {
  if (e.m_9236_() != m_9236_() || m_20280_(e) > 128 * 128) return false;
  return m_9236_().m_45547_(new ClipContext(m_146892_(), e.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
 }
 @Override public boolean m_6469_(DamageSource s, float amount) {
  // Unlike Minecraft, no LivingAttackEvent is posted and no shield blocking or knockback applies.
  if (m_6673_(s) || m_9236_().f_46443_ || m_21224_()) return false;
  if ((s.m_276093_(DamageTypes.f_268631_) || s.m_276093_(DamageTypes.f_268468_) || s.m_276093_(DamageTypes.f_268546_)) && m_21023_(MobEffects.f_19607_)) return false;
  if (f_19802_ > 10) { if (amount <= lastHurt) return false; m_6475_(s, amount - lastHurt); lastHurt = amount; }
  else { lastHurt = amount; f_19802_ = 20; m_6475_(s, amount); f_20917_ = 10; f_20916_ = 10; }
  lastDamageSource = s;
  Entity attacker = s.m_7639_();
  if (attacker instanceof LivingEntity le && le != this) { m_6703_(le); le.m_21335_(this); }
  if (attacker instanceof Player p) lastHurtByPlayer = p;
  // Minecraft checks for a totem of undying before dying, but this stub does not.
  if (m_21224_()) m_6667_(s);
  return true;
 }
 protected void m_6475_(DamageSource s, float amount) {
  if (m_6673_(s)) return;
  LivingHurtEvent he = new LivingHurtEvent(this, s, amount);
  if (MinecraftForge.EVENT_BUS.post(he)) return;
  amount = he.getAmount();
  MobEffectInstance res = m_21124_(MobEffects.f_19606_);
  // Armor and protection enchantments never reduce damage here, unlike Minecraft, so only
  // Resistance and absorption do.
  if (res != null && !s.m_276093_(DamageTypes.FELL_OUT_OF_WORLD)) amount = Math.max(amount * (1 - 0.2F * (res.m_19564_() + 1)), 0);
  if (amount <= 0) return;
  float left = Math.max(amount - absorption, 0); absorption -= amount - left; amount = left;
  LivingDamageEvent de = new LivingDamageEvent(this, s, amount);
  if (MinecraftForge.EVENT_BUS.post(de)) return;
  amount = de.getAmount();
  if (amount != 0) m_21153_(m_21223_() - amount);
 }
 public void m_6667_(DamageSource s) {
  if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, s))) return;
  if (m_213877_() || f_20890_) return;
  f_20890_ = true;
  // Only the custom-drop hook runs, with looting 0, while Minecraft also drops loot-table items
  // and experience and posts LivingDropsEvent.
  if (!m_9236_().f_46443_) m_7472_(s, 0, lastHurtByPlayer != null);
  m_20124_(Pose.DYING);
  m_9236_().m_7605_(this, (byte) 3);
 }
 protected void m_7472_(DamageSource s, int looting, boolean byPlayer) {}
 public ResourceLocation m_5743_() { ResourceLocation k = EntityType.m_20613_(m_6095_()); return k == null ? null : new ResourceLocation(k.m_135827_(), "entities/" + k.m_135815_()); }
 @Override public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }
 public boolean m_142535_(float dist, float mult, DamageSource s) { int d = (int) Math.ceil((dist - 3) * mult); if (d <= 0) return false; return m_6469_(s, d); }
 // rotation
 @Override public float m_6080_() { return f_20885_; }
 @Override public void m_5616_(float f) { f_20885_ = f; }
 @Override public void m_5618_(float f) { f_20883_ = f; }
 // tick
 @Override public void m_8119_() {
  if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
  super.m_8119_();
  if (m_213877_()) return;
  if (m_6117_() && --useTicks <= 0) { useItem.m_41671_(m_9236_(), this); m_5810_(); }
  m_8107_();
  // Swings last a fixed 6 ticks, while Minecraft shortens or lengthens them with Haste and Mining
  // Fatigue.
  if (f_20911_ && ++f_20914_ >= 6) { f_20911_ = false; f_20914_ = 0; }
 }
 @Override public void m_6075_() {
  f_20884_ = f_20883_; f_20886_ = f_20885_;
  super.m_6075_();
  if (f_20916_ > 0) f_20916_--;
  if (f_19802_ > 0) f_19802_--;
  if (m_21224_()) m_6153_();
  if (!m_9236_().f_46443_) m_21217_();
 }
 protected void m_6153_() { if (++f_20919_ >= 20 && !m_213877_() && !(this instanceof Player)) m_142687_(RemovalReason.KILLED); }
 public void m_8107_() { if (!m_21224_()) m_6140_(); m_7023_(new Vec3(0, 0, 0)); }
 protected void m_6140_() {}
 /**
  * Ignores the travel vector, gravity and collisions, so velocity just moves the entity and
  * shrinks by 0.6 each tick.
  */
 public void m_7023_(Vec3 travel) {
  Vec3 v = m_20184_();
  if (v.m_82556_() > 1e-8) m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
  m_20334_(v.f_82479_ * 0.6, v.f_82480_ * 0.6, v.f_82481_ * 0.6);
 }
 protected void m_7324_(Entity e) { e.m_7334_(this); }
 // save / load
 @Override public CompoundTag m_20240_(CompoundTag tag) {
  tag.m_128350_("Health", m_21223_()); tag.m_128350_("AbsorptionAmount", absorption); tag.m_128376_("HurtTime", (short) f_20916_); tag.m_128376_("DeathTime", (short) f_20919_);
  ListTag l = new ListTag(); for (MobEffectInstance i : effects.values()) l.add(i.m_19555_(new CompoundTag())); tag.m_128365_("ActiveEffects", l);
  // Saves base values only, while Minecraft's attribute save also keeps modifiers.
  CompoundTag a = new CompoundTag(); for (AttributeInstance i : attributes.m_22145_()) a.m_128347_(i.m_22099_().m_22087_(), i.m_22115_()); tag.m_128365_("Attributes", a);
  return super.m_20240_(tag);
 }
 @Override public void m_20258_(CompoundTag tag) {
  CompoundTag a = tag.m_128469_("Attributes");
  for (AttributeInstance i : attributes.m_22145_()) if (a.m_128441_(i.m_22099_().m_22087_())) i.m_22100_(a.m_128459_(i.m_22099_().m_22087_()));
  effects.clear();
  ListTag l = tag.m_128437_("ActiveEffects", 10);
  for (int k = 0; k < l.size(); k++) { MobEffectInstance i = MobEffectInstance.m_19560_(l.m_128728_(k)); if (i != null) { effects.put(i.m_19544_(), i); i.m_19544_().m_6385_(this, attributes, i.m_19564_()); } }
  absorption = tag.m_128457_("AbsorptionAmount"); f_20916_ = tag.m_128448_("HurtTime"); f_20919_ = tag.m_128448_("DeathTime");
  super.m_20258_(tag);
  if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
 }
 @Override public void m_7380_(CompoundTag tag) {}
 @Override public void m_7378_(CompoundTag tag) {}
}
