// Stand-in for Minecraft's Projectile: an entity with an owner, moved by its motion, hitting the first block or entity on its way.
package net.minecraft.world.entity.projectile;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public abstract class Projectile extends Entity {
 private UUID ownerId; private Entity owner; private boolean leftOwner;
 protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
 public void m_5602_(Entity e) { owner = e; ownerId = e == null ? null : e.m_20148_(); }
 public Entity m_19749_() {
  // Searches a box reaching 1e7 blocks for the owner's UUID and keeps a removed owner; Minecraft
  // asks the server level for that UUID and drops a removed cached owner.
  if (owner == null && ownerId != null && m_9236_() != null) for (Entity e : m_9236_().m_6443_(Entity.class, m_20191_().m_82400_(1e7), x -> ownerId.equals(x.m_20148_()))) owner = e;
  return owner;
 }
 @Override protected void m_8097_() {}
 protected boolean m_5603_(Entity e) { return e.m_6084_() && !e.m_5833_() && !(e instanceof Projectile) && (leftOwner || e != m_19749_()); }
 public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
  Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_216328_(0, 0.0172275 * inaccuracy), f_19796_.m_216328_(0, 0.0172275 * inaccuracy), f_19796_.m_216328_(0, 0.0172275 * inaccuracy)).m_82490_(velocity);
  m_20256_(v); double h = v.m_165924_();
  m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 180 / Math.PI)); m_146926_((float) (Mth.m_14136_(v.f_82480_, Math.sqrt(h)) * 180 / Math.PI));
  f_19859_ = m_146908_(); f_19860_ = m_146909_();
 }
 protected HitResult findHit() {
  Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
  HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
  if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
  Entity best = null; double bd = Double.MAX_VALUE; Vec3 bp = null;
  for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82369_(m_20184_()).m_82400_(1), this::m_5603_)) {
   var p = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
   if (p.isPresent()) { double d = from.m_82557_(p.get()); if (d < bd) { bd = d; best = e; bp = p.get(); } }
  }
  return best != null ? new EntityHitResult(best, bp) : hit;
 }
 protected void m_6532_(HitResult r) { if (r.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) r); else if (r.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) r); }
 protected void m_5790_(EntityHitResult r) {}
 /**
  * Empty here; Minecraft's onHitBlock lets the struck block react through onProjectileHit.
  */
 protected void m_8060_(BlockHitResult r) {}
 @Override public void m_8119_() {
  if (!leftOwner) { Entity o = m_19749_(); leftOwner = o == null || !o.m_20191_().m_82381_(m_20191_().m_82400_(1)); }
  super.m_8119_();
 }
 protected void moveAndHit(double drag, double gravity) {
  HitResult r = findHit();
  if (r.m_6662_() != HitResult.Type.MISS) m_6532_(r);
  if (m_213877_()) return;
  Vec3 v = m_20184_(); m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
  v = v.m_82490_(drag); if (!m_20068_()) v = v.m_82520_(0, -gravity, 0); m_20256_(v);
 }
 @Override protected void m_7380_(CompoundTag t) { if (ownerId != null) t.m_128362_("Owner", ownerId); t.m_128379_("LeftOwner", leftOwner); }
 @Override protected void m_7378_(CompoundTag t) { if (t.m_128403_("Owner")) { ownerId = t.m_128342_("Owner"); owner = null; } leftOwner = t.m_128471_("LeftOwner"); }
}
