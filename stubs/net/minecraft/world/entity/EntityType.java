// Stand-in for Minecraft's EntityType: a factory, a category and a size; vanilla types make plain stand-in entities.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
public class EntityType<T extends Entity> {
 public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }
 public static class VanillaMob extends PathfinderMob {
  public VanillaMob(EntityType<? extends VanillaMob> t, Level l) { super(t, l); }
  @Override protected void m_8099_() { f_21345_.m_25352_(0, new net.minecraft.world.entity.ai.goal.FloatGoal(this)); }
 }
 static final Map<String, EntityType<?>> VANILLA = new LinkedHashMap<>();
 static <T extends Entity> EntityType<T> v(String name, EntityFactory<T> f, MobCategory c, float w, float h) { EntityType<T> t = new EntityType<>(f, c, EntityDimensions.m_20395_(w, h), name, false); VANILLA.put(name, t); return t; }
 public static final EntityType<Player> PLAYER = v("player", null, MobCategory.MISC, 0.6F, 1.8F);
 public static final EntityType<ItemEntity> ITEM = v("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
 public static final EntityType<LightningBolt> f_20465_ = v("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0F, 0F);
 public static final EntityType<Snowball> f_20477_ = v("snowball", Snowball::new, MobCategory.MISC, 0.25F, 0.25F);
 public static final EntityType<SmallFireball> SMALL_FIREBALL = v("small_fireball", SmallFireball::new, MobCategory.MISC, 0.3125F, 0.3125F);
 public static final EntityType<LargeFireball> FIREBALL = v("fireball", LargeFireball::new, MobCategory.MISC, 1F, 1F);
 public static final EntityType<Zombie> ZOMBIE = v("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
 /**
  * Husks and zombie villagers are built as plain Zombie here, not as vanilla's own subclasses.
  */
 public static final EntityType<Zombie> HUSK = v("husk", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
 public static final EntityType<Zombie> ZOMBIE_VILLAGER = v("zombie_villager", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
 public static final EntityType<EnderMan> ENDERMAN = v("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F);
 public static final EntityType<Bat> BAT = v("bat", Bat::new, MobCategory.AMBIENT, 0.5F, 0.9F);
 public static final EntityType<VanillaMob> VILLAGER = v("villager", VanillaMob::new, MobCategory.MISC, 0.6F, 1.95F);
 public static final EntityType<VanillaMob> PIG = v("pig", VanillaMob::new, MobCategory.CREATURE, 0.9F, 0.9F);
 public static final EntityType<VanillaMob> COW = v("cow", VanillaMob::new, MobCategory.CREATURE, 0.9F, 1.4F);
 public static final EntityType<VanillaMob> SHEEP = v("sheep", VanillaMob::new, MobCategory.CREATURE, 0.9F, 1.3F);
 public static final EntityType<VanillaMob> CREEPER = v("creeper", VanillaMob::new, MobCategory.MONSTER, 0.6F, 1.7F);
 public static final EntityType<VanillaMob> SPIDER = v("spider", VanillaMob::new, MobCategory.MONSTER, 1.4F, 0.9F);
 public static final EntityType<VanillaMob> SKELETON = v("skeleton", VanillaMob::new, MobCategory.MONSTER, 0.6F, 1.99F);
 public static final EntityType<VanillaMob> IRON_GOLEM = v("iron_golem", VanillaMob::new, MobCategory.MISC, 1.4F, 2.7F);
 private final EntityFactory<T> factory;
 private final MobCategory category;
 private final EntityDimensions dims;
 final String name;
 private final boolean fireImmune;
 public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dims, String name, boolean fireImmune) { this.factory = factory; this.category = category; this.dims = dims; this.name = name; this.fireImmune = fireImmune; }
 public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
 public EntityDimensions m_20680_() { return dims; }
 public MobCategory m_20674_() { return category; }
 public String m_20675_() { ResourceLocation k = m_20613_(this); return "entity." + (k == null ? name : k.toString().replace(':', '.')); }
 public static ResourceLocation m_20613_(EntityType<?> t) {
  ResourceLocation k = ForgeRegistries.ENTITY_TYPES.getKey(t);
  // An unregistered type gives null here; vanilla's entity registry falls back to its default pig
  // key.
  return k != null ? k : VANILLA.get(t.name) == t ? new ResourceLocation("minecraft", t.name) : null;
 }
 public static Optional<EntityType<?>> m_20632_(String id) {
  ResourceLocation k = new ResourceLocation(id);
  EntityType<?> t = ForgeRegistries.ENTITY_TYPES.getValue(k);
  if (t == null && k.m_135827_().equals("minecraft")) t = VANILLA.get(k.m_135815_());
  return Optional.ofNullable(t);
 }
 public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
  return m_20632_(tag.m_128461_("id")).map(t -> { Entity e = t.m_20615_(level); if (e != null) e.m_20258_(tag); return e; });
 }
 @Override public String toString() { ResourceLocation k = m_20613_(this); return "EntityType[" + (k == null ? name : k) + "]"; }
 public static class Builder<T extends Entity> {
  private final EntityFactory<T> factory; private final MobCategory category; private EntityDimensions dims = EntityDimensions.m_20395_(0.6F, 1.8F); private boolean fireImmune;
  private Builder(EntityFactory<T> f, MobCategory c) { factory = f; category = c; }
  public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> f, MobCategory c) { return new Builder<>(f, c); }
  public Builder<T> m_20699_(float w, float h) { dims = EntityDimensions.m_20395_(w, h); return this; }
  public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, category, dims, name, fireImmune); }
 }
}
