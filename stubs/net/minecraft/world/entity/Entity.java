// Stand-in for Minecraft's Entity: position, motion, box, tags, synched data, capabilities, save/load; no physics or networking.
package net.minecraft.world.entity;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
public abstract class Entity {
 public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION; public boolean m_146965_() { return this == KILLED || this == DISCARDED; } }
 private static final AtomicInteger IDS = new AtomicInteger();
 private static final DamageSources SOURCES = new DamageSources();
 public static final EntityDataAccessor<Pose> f_19806_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135033_);
 private final EntityType<?> type;
 private Level level;
 private int id = IDS.incrementAndGet();
 protected UUID f_19820_ = UUID.randomUUID();
 public final SynchedEntityData f_19804_;
 public final RandomSource f_19796_ = RandomSource.m_216327_();
 public int f_19797_, f_19802_;
 public float f_19859_, f_19860_;
 public double f_19854_, f_19855_, f_19856_, f_19790_, f_19791_, f_19792_;
 public boolean f_19794_;
 private double x, y, z;
 private float yRot, xRot;
 private Vec3 motion = Vec3.f_82478_;
 private AABB box;
 private EntityDimensions dims;
 private boolean onGround, noGravity, invulnerable, silent, invisible, inWater;
 private int fireTicks;
 private RemovalReason removal;
 private final Set<String> tags = new HashSet<>();
 private CompoundTag persistentData;
 private final List<Entity> passengers = new ArrayList<>();
 private Entity vehicle;
 private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
 private boolean capsValid = true;
 public Entity(EntityType<?> type, Level level) {
  this.type = type; this.level = level;
  dims = type == null ? EntityDimensions.m_20395_(0.6F, 1.8F) : type.m_20680_();
  f_19804_ = new SynchedEntityData(this);
  f_19804_.m_135372_(f_19806_, Pose.STANDING);
  m_8097_();
  m_6034_(0, 0, 0);
  AttachCapabilitiesEvent<Entity> ev = new AttachCapabilitiesEvent<>(Entity.class, this);
  MinecraftForge.EVENT_BUS.post(ev);
  caps.putAll(ev.getCapabilities());
 }
 protected abstract void m_8097_();
 protected abstract void m_7378_(CompoundTag tag);
 protected abstract void m_7380_(CompoundTag tag);
 public void m_7350_(EntityDataAccessor<?> data) {}
 public SynchedEntityData m_20088_() { return f_19804_; }
 public EntityType<?> m_6095_() { return type; }
 public Level m_9236_() { return level; }
 public int m_19879_() { return id; }
 public UUID m_20148_() { return f_19820_; }
 public String m_20149_() { return f_19820_.toString(); }
 public String m_6302_() { return m_20149_(); }
 public Component m_7755_() { return Component.m_237113_(type == null ? "entity" : type.name); }
 // position and rotation
 public double m_20185_() { return x; }
 public double m_20186_() { return y; }
 public double m_20189_() { return z; }
 public double m_20188_() { return y + m_20192_(); }
 public float m_20192_() { return m_20206_() * 0.85F; }
 public Vec3 m_20182_() { return new Vec3(x, y, z); }
 public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
 public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
 public int m_146903_() { return (int) Math.floor(x); }
 public int m_146904_() { return (int) Math.floor(y); }
 public int m_146907_() { return (int) Math.floor(z); }
 public void m_20343_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; box = m_142242_(); }
 public void m_6034_(double x, double y, double z) { m_20343_(x, y, z); }
 public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
 public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
 public void m_246847_(double dx, double dy, double dz) { m_6021_(x + dx, y + dy, z + dz); }
 public void m_7678_(double x, double y, double z, float yr, float xr) { m_6034_(x, y, z); f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z; m_146922_(yr); m_146926_(xr); f_19859_ = yr; f_19860_ = xr; }
 /**
  * Always moves and returns true; vanilla searches downward for ground and free space and can
  * fail.
  */
 public boolean m_20984_(double x, double y, double z, boolean particles) { m_6021_(x, y, z); return true; }
 public void m_20359_(Entity o) { m_7678_(o.x, o.y, o.z, o.yRot, o.xRot); }
 public float m_146908_() { return yRot; }
 public float m_146909_() { return xRot; }
 public void m_146922_(float f) { yRot = f; }
 public void m_146926_(float f) { xRot = f; }
 public float m_6080_() { return 0; }
 public void m_5616_(float f) {}
 public void m_5618_(float f) {}
 public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }
 public void m_146867_() { f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z; f_19859_ = yRot; f_19860_ = xRot; }
 // motion
 public Vec3 m_20184_() { return motion; }
 public void m_20256_(Vec3 v) { motion = v; }
 public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
 /**
  * Changes only by loading a tag; vanilla sets it from collisions while moving, which this stub
  * never runs.
  */
 public boolean m_20096_() { return onGround; }
 public boolean m_20068_() { return noGravity; }
 public void m_20242_(boolean b) { noGravity = b; }
 /**
  * Stays false here, as no fluid checks run; lava likewise always reports false.
  */
 public boolean m_20069_() { return inWater; }
 public boolean m_20077_() { return false; }
 // box and size
 public EntityDimensions m_6972_(Pose p) { return type == null ? dims : type.m_20680_(); }
 public void m_6210_() { dims = m_6972_(m_20089_()); box = m_142242_(); }
 protected AABB m_142242_() { float w = dims.f_20377_ / 2; return new AABB(x - w, y, z - w, x + w, y + dims.f_20378_, z + w); }
 public AABB m_20191_() { return box; }
 public void m_20011_(AABB b) { box = b; }
 public float m_20205_() { return dims.f_20377_; }
 public float m_20206_() { return dims.f_20378_; }
 public Pose m_20089_() { return f_19804_.m_135370_(f_19806_); }
 public void m_20124_(Pose p) { f_19804_.m_135381_(f_19806_, p); }
 // distances
 public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
 public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
 public double m_20275_(double a, double b, double c) { double dx = x - a, dy = y - b, dz = z - c; return dx * dx + dy * dy + dz * dz; }
 public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
 /**
  * The partial tick pt is ignored; vanilla interpolates eye position and view direction by it.
  */
 public HitResult m_19907_(double dist, float pt, boolean fluids) {
  Vec3 a = m_146892_(), b = a.m_82549_(m_20154_().m_82490_(dist));
  return level.m_45547_(new ClipContext(a, b, ClipContext.Block.OUTLINE, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
 }
 // flags
 private Component customName; private boolean nameVisible;
 public void m_6593_(Component c) { customName = c; }
 public void m_20340_(boolean b) { nameVisible = b; }
 public boolean m_20145_() { return invisible; }
 public void m_6842_(boolean b) { invisible = b; }
 /**
  * Ignores spectators and team visibility, which vanilla checks first.
  */
 public boolean m_20177_(Player p) { return m_20145_(); }
 public boolean m_20067_() { return silent; }
 public void m_20225_(boolean b) { silent = b; }
 public void m_20331_(boolean b) { invulnerable = b; }
 /**
  * Vanilla lets damage tagged to bypass invulnerability and creative players through; here only
  * the outOfWorld message id passes.
  */
 public boolean m_6673_(DamageSource s) { return invulnerable && !s.m_19385_().equals("outOfWorld") || removal != null; }
 public boolean m_6060_() { return fireTicks > 0; }
 /**
  * Vanilla also shortens the time by fire protection on living entities; no such reduction here.
  */
 public void m_20254_(int sec) { fireTicks = Math.max(fireTicks, sec * 20); }
 public void m_20095_() { fireTicks = 0; }
 public boolean m_5825_() { return false; }
 public boolean m_6094_() { return false; }
 public boolean m_6087_() { return false; }
 public boolean m_5829_() { return false; }
 public boolean m_7337_(Entity e) { return false; }
 public void m_7334_(Entity e) {}
 public boolean m_6051_() { return false; }
 public boolean m_20160_() { return !passengers.isEmpty(); }
 public List<Entity> m_20197_() { return passengers; }
 public Entity m_20202_() { return vehicle; }
 public void m_8127_() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }
 public void m_20153_() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); }
 public boolean m_7307_(Entity e) { return false; }
 public boolean m_6084_() { return !m_213877_(); }
 public boolean m_5833_() { return false; }
 public boolean m_7500_() { return false; }
 // tags and data
 public Set<String> m_19880_() { return tags; }
 public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
 // damage, removal
 public DamageSources m_269291_() { return level != null ? level.m_269111_() : SOURCES; }
 /**
  * Returns true whenever the target is not invulnerable; vanilla's base method always returns
  * false.
  */
 public boolean m_6469_(DamageSource s, float amount) { return !m_6673_(s); }
 public void m_6074_() { m_142687_(RemovalReason.KILLED); }
 public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
 public void m_142687_(RemovalReason r) { m_142467_(r); }
 public void m_142467_(RemovalReason r) { if (removal == null) { removal = r; if (level != null) level.onRemoved(this); } m_20153_(); m_8127_(); if (r.m_146965_()) invalidateCaps(); }
 public boolean m_213877_() { return removal != null; }
 public void onRemovedFromWorld() {}
 public void m_213651_(java.util.function.BiConsumer<net.minecraft.world.level.gameevent.DynamicGameEventListener<?>, net.minecraft.server.level.ServerLevel> c) {}
 /**
  * Vanilla also takes position, rotation and UUID from the packet; only the id is copied here.
  */
 public void m_141965_(net.minecraft.network.protocol.game.ClientboundAddEntityPacket p) { id = p.m_131496_(); }
 public LivingEntity m_6688_() { return null; }
 public void m_20076_() {}
 public void m_213846_(Component c) {}
 // world interaction
 public void m_5496_(SoundEvent s, float v, float p) { if (level != null) level.m_6263_(null, x, y, z, s, m_5720_(), v, p); }
 public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }
 public ItemEntity m_19983_(ItemStack s) { return m_5552_(s, 0); }
 public ItemEntity m_5552_(ItemStack s, float dy) {
  if (s.m_41619_() || level == null || level.f_46443_) return null;
  // Vanilla sets the default pickup delay on the dropped item; none is set here.
  ItemEntity e = new ItemEntity(level, x, y + dy, z, s); level.m_7967_(e); return e;
 }
 // tick
 public void m_8119_() { m_6075_(); }
 public void m_6075_() {
  f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z; f_19859_ = yRot; f_19860_ = xRot;
  // Only counts down; vanilla also deals fire damage every 20 ticks and water puts it out.
  if (fireTicks > 0) fireTicks--;
  if (y < (level == null ? -64 : level.m_141937_()) - 64) m_6088_();
  f_19797_++;
 }
 protected void m_6088_() { m_146870_(); }
 // capabilities
 public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
  if (capsValid) for (ICapabilityProvider p : caps.values()) { LazyOptional<T> o = p.getCapability(cap, side); if (o != null && o.isPresent()) return o; }
  return LazyOptional.empty();
 }
 public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
 public void invalidateCaps() { capsValid = false; }
 public void reviveCaps() { capsValid = true; }
 // save / load
 @SuppressWarnings("unchecked")
 public CompoundTag m_20240_(CompoundTag tag) {
  // Vanilla stores Pos, Motion and Rotation as lists, so tags saved by the real game do not load
  // here.
  tag.m_128347_("X", x); tag.m_128347_("Y", y); tag.m_128347_("Z", z);
  tag.m_128347_("MX", motion.f_82479_); tag.m_128347_("MY", motion.f_82480_); tag.m_128347_("MZ", motion.f_82481_);
  tag.m_128350_("YRot", yRot); tag.m_128350_("XRot", xRot); tag.m_128379_("OnGround", onGround); tag.m_128379_("NoGravity", noGravity);
  tag.m_128379_("Invulnerable", invulnerable); tag.m_128379_("Silent", silent); tag.m_128405_("Fire", fireTicks); tag.m_128362_("UUID", f_19820_);
  ListTag t = new ListTag(); for (String s : tags) t.add(StringTag.m_129297_(s)); tag.m_128365_("Tags", t);
  if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
  CompoundTag ct = new CompoundTag();
  for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) if (e.getValue() instanceof ICapabilitySerializable<?> s) ct.m_128365_(e.getKey().toString(), ((ICapabilitySerializable<Tag>) s).serializeNBT());
  if (!ct.m_128456_()) tag.m_128365_("ForgeCaps", ct);
  m_7380_(tag); return tag;
 }
 @SuppressWarnings("unchecked")
 public void m_20258_(CompoundTag tag) {
  m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
  motion = new Vec3(tag.m_128459_("MX"), tag.m_128459_("MY"), tag.m_128459_("MZ"));
  onGround = tag.m_128471_("OnGround"); noGravity = tag.m_128471_("NoGravity"); invulnerable = tag.m_128471_("Invulnerable"); silent = tag.m_128471_("Silent"); fireTicks = tag.m_128451_("Fire");
  if (tag.m_128403_("UUID")) f_19820_ = tag.m_128342_("UUID");
  tags.clear(); ListTag t = tag.m_128437_("Tags", 8); for (int i = 0; i < t.size(); i++) tags.add(t.m_128778_(i));
  if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
  CompoundTag ct = tag.m_128469_("ForgeCaps");
  for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) if (e.getValue() instanceof ICapabilitySerializable<?> s && ct.m_128441_(e.getKey().toString())) ((ICapabilitySerializable<Tag>) s).deserializeNBT(ct.m_128423_(e.getKey().toString()));
  m_7378_(tag);
 }
 @Override public String toString() { return getClass().getSimpleName() + "[" + id + " @ " + x + "," + y + "," + z + "]"; }
}
