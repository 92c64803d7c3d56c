// Stand-in for Minecraft's Level: an in-memory world of entities, blocks, time and rules; sounds and particles are recorded.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.*;
public abstract class Level implements LevelAccessor {
 public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
 public final boolean f_46443_;
 public final RandomSource f_46441_ = RandomSource.m_216327_();
 public final List<Entity> entities = new ArrayList<>();
 public final Map<BlockPos, BlockState> blocks = new HashMap<>();
 public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
 public final List<SoundEvent> sounds = new ArrayList<>();
 public final List<ParticleOptions> particles = new ArrayList<>();
 public long gameTime, dayTime;
 public boolean thundering;
 public Difficulty difficulty = Difficulty.NORMAL;
 protected GameRules gameRules = new GameRules();
 private DamageSources damageSources;
 private final Scoreboard scoreboard = new Scoreboard();
 protected Level(boolean client) { f_46443_ = client; }
 public boolean m_5776_() { return f_46443_; }
 public long m_46467_() { return gameTime; }
 public void m_46746_(long t) { dayTime = t; }
 /**
  * Day is a fixed window of dayTime modulo 24000, so 13000 gives night because it is at least
  * 12542; Minecraft instead reads the sky darkening.
  */
 public boolean m_46461_() { long t = dayTime % 24000; return t < 12542 || t > 23460; }
 public boolean m_46462_() { return !m_46461_(); }
 public boolean m_46470_() { return thundering; }
 public GameRules m_46469_() { return gameRules; }
 public Difficulty m_46791_() { return difficulty; }
 public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime, 0, 0.5F); }
 public DamageSources m_269111_() { if (damageSources == null) damageSources = new DamageSources(); return damageSources; }
 public Scoreboard m_6188_() { return scoreboard; }
 public ResourceKey<Level> m_46472_() { return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld")); }
 public int m_141937_() { return -64; }
 public int m_151558_() { return 320; }
 public int m_5736_() { return 63; }
 /**
  * Every position counts as loaded, unlike Minecraft, which checks for a loaded chunk.
  */
 public boolean m_46749_(BlockPos p) { return true; }
 // entities
 public boolean m_7967_(Entity e) {
  if (entities.contains(e) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
  return entities.add(e);
 }
 public void tick() {
  for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_() && entities.contains(e)) e.m_8119_();
  for (Iterator<Entity> it = entities.iterator(); it.hasNext(); ) { Entity e = it.next(); if (e.m_213877_()) { it.remove(); MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this)); } }
  gameTime++; dayTime++;
 }
 /** The host's level callback: a removed entity leaves the level's lists at once. */
 public void onRemoved(Entity e) { if (entities.remove(e)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this)); }
 public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
 static boolean hits(AABB a, AABB b) { return a.m_82381_(b); }
 public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> p) {
  List<T> r = new ArrayList<>();
  for (Entity e : entities) if (!e.m_213877_() && c.isInstance(e) && hits(e.m_20191_(), box) && (p == null || p.test(c.cast(e)))) r.add(c.cast(e));
  return r;
 }
 public <T extends Entity> List<T> m_45976_(Class<T> c, AABB box) { return m_6443_(c, box, e -> true); }
 public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> p) { return m_6443_(Entity.class, box, e -> e != except && (p == null || p.test(e))); }
 public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, null); }
 public <T extends Entity> List<T> m_142425_(EntityType<T> type, AABB box, Predicate<? super T> p) {
  List<T> r = new ArrayList<>();
  for (Entity e : m_6443_(Entity.class, box, e -> e.m_6095_() == type)) { @SuppressWarnings("unchecked") T t = (T) e; if (p.test(t)) r.add(t); }
  return r;
 }
 public <T extends LivingEntity> List<T> m_45971_(Class<T> c, TargetingConditions tc, LivingEntity who, AABB box) { return m_6443_(c, box, e -> tc.m_26885_(who, e)); }
 public List<? extends Player> m_6907_() { List<Player> r = new ArrayList<>(); for (Entity e : entities) if (e instanceof Player p && !e.m_213877_()) r.add(p); return r; }
 public void m_7605_(Entity e, byte b) {}
 // blocks
 static BlockPos key(BlockPos p) { return new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
 public BlockState m_8055_(BlockPos p) { return blocks.getOrDefault(key(p), Blocks.f_50016_.m_49966_()); }
 public boolean m_46859_(BlockPos p) { return m_8055_(p).m_60795_(); }
 /**
  * Flags are ignored and the result is always true, unlike Minecraft, which returns false when
  * nothing changes.
  */
 public boolean m_7731_(BlockPos p, BlockState s, int flags) {
  BlockPos k = key(p); BlockState old = m_8055_(k);
  if (s.m_60795_()) blocks.remove(k); else blocks.put(k, s);
  if (old.m_60734_() != s.m_60734_()) { blockEntities.remove(k); BlockEntity be = s.m_60734_() instanceof EntityBlock eb ? eb.m_142194_(k, s) : null; if (be != null) { be.m_142339_(this); blockEntities.put(k, be); } s.m_60734_().m_6807_(s, this, k, old, false); }
  return true;
 }
 public boolean m_46597_(BlockPos p, BlockState s) { return m_7731_(p, s, 3); }
 public boolean m_46961_(BlockPos p, boolean drop) { return m_46953_(p, drop, null); }
 public boolean m_46953_(BlockPos p, boolean drop, Entity by) {
  BlockState s = m_8055_(p);
  if (s.m_60795_()) return false;
  Item it = s.m_60734_().m_5456_();
  // The drop is just the block's item, with no loot table, unlike Minecraft's block drops.
  if (drop && it != null && it != Items.f_41852_) m_7967_(new ItemEntity(this, p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5, new ItemStack(it)));
  return m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
 }
 public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(key(p)); }
 public void m_46747_(BlockPos p) { blockEntities.remove(key(p)); }
 public void m_7260_(BlockPos p, BlockState a, BlockState b, int f) {}
 public void m_46796_(int type, BlockPos p, int data) {}
 int top(int x, int z) { int y = m_141937_(); for (BlockPos k : blocks.keySet()) if (k.m_123341_() == x && k.m_123343_() == z && k.m_123342_() + 1 > y) y = k.m_123342_() + 1; return y; }
 /**
  * The heightmap type is ignored; every type gives one above the highest stored block.
  */
 public int m_6924_(Heightmap.Types t, int x, int z) { return top(x, z); }
 public BlockPos m_5452_(Heightmap.Types t, BlockPos p) { return new BlockPos(p.m_123341_(), top(p.m_123341_(), p.m_123343_()), p.m_123343_()); }
 public boolean m_45527_(BlockPos p) { return top(p.m_123341_(), p.m_123343_()) <= p.m_123342_(); }
 /**
  * Brightness here is only 15 or 0, unlike Minecraft's light calculation.
  */
 public int m_46803_(BlockPos p) { return m_45527_(p) && m_46461_() ? 15 : 0; }
 /**
  * Samples the segment four times per block and stops at the first non-air block, so a 2-block ray
  * checks 9 points; shapes, fluids and the context's modes are ignored and the face is always UP,
  * unlike Minecraft's exact traversal.
  */
 public BlockHitResult m_45547_(ClipContext c) {
  Vec3 a = c.m_45702_(), b = c.m_45693_(); double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_; int n = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
  for (int i = 0; i <= n; i++) {
   double f = n == 0 ? 0 : (double) i / n; Vec3 v = new Vec3(a.f_82479_ + dx * f, a.f_82480_ + dy * f, a.f_82481_ + dz * f); BlockPos p = BlockPos.m_274446_(v);
   if (!m_8055_(p).m_60795_()) return new BlockHitResult(v, Direction.UP, p, false);
  }
  return BlockHitResult.m_82426_(b, Direction.UP, BlockPos.m_274446_(b));
 }
 // sounds, particles, explosions
 public void m_6263_(Player p, double x, double y, double z, SoundEvent s, SoundSource src, float v, float pitch) { sounds.add(s); }
 public void m_5594_(Player p, BlockPos pos, SoundEvent s, SoundSource src, float v, float pitch) { sounds.add(s); }
 public void m_7106_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) { particles.add(o); }
 public Explosion m_255391_(Entity src, double x, double y, double z, float r, ExplosionInteraction i) { return m_255391_(src, x, y, z, r, false, i); }
 public Explosion m_254849_(Entity src, double x, double y, double z, float r, ExplosionInteraction i) { return m_255391_(src, x, y, z, r, false, i); }
 public Explosion m_255391_(Entity src, double x, double y, double z, float r, boolean fire, ExplosionInteraction i) {
  // Any interaction but NONE destroys blocks, with no mobGriefing check for MOB as Minecraft
  // makes.
  Explosion e = new Explosion(this, src, x, y, z, r, fire, i == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
  e.m_46061_(); e.m_46075_(true); return e;
 }
}
