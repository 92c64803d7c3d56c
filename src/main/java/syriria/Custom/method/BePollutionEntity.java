/*
 * Spawns one randomly chosen entity at a block position, with odds set by weights in a shared
 * static pool keyed by registry id. spawnRandomEntity draws an id with getRandomEntityId and hands
 * it to spawnEntity. spawnEntity resolves the type through the Forge entity registry, places the
 * entity at the block centre, plays particles, initializes mobs and adds the entity to the world.
 * Callers can change the pool at runtime with the add and remove methods.
 */
package syriria.Custom.method;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BePollutionEntity {
    // 生成池：实体ID及其权重
    private static final Map<ResourceLocation, Float> SPAWN_POOL = new HashMap<>();
    
    static {
        // 初始化生成池
        // 污染生物
        SPAWN_POOL.put(new ResourceLocation("syriria", "poisonous_beast"), 0.45f);
        // Weights are relative, not probabilities: they sum to 0.95, so tu_xi_shou comes up about
        // 0.05/0.95 ≈ 5.3% of the time.
        SPAWN_POOL.put(new ResourceLocation("syriria", "ripprt"), 0.45f);

        // 特殊生物
        SPAWN_POOL.put(new ResourceLocation("syriria", "tu_xi_shou"), 0.05f);
    }

    public static void spawnRandomEntity(Level level, BlockPos pos) {
        if (level.f_46443_) return;

        ResourceLocation entityId = getRandomEntityId();
        if (entityId != null) {
            spawnEntity(level, pos, entityId);
        }
    }

    public static void addToSpawnPool(ResourceLocation entityId, float weight) {
        // Puts a new weight or replaces an existing one for the id; the change affects every later
        // draw.
        SPAWN_POOL.put(entityId, weight);
    }

    public static void removeFromSpawnPool(ResourceLocation entityId) {
        SPAWN_POOL.remove(entityId);
    }

    private static ResourceLocation getRandomEntityId() {
        if (SPAWN_POOL.isEmpty()) return null;

        // 计算总权重
        float totalWeight = SPAWN_POOL.values().stream().reduce(0f, Float::sum);
        // A pool whose weights sum to zero or less yields null, so spawnRandomEntity spawns
        // nothing.
        if (totalWeight <= 0) return null;

        // 随机选择
        Random random = new Random();
        // Example: with total 0.95 and entries visited as 0.45, 0.45, 0.05, a roll of 0.5 passes
        // the running sum 0.45 and stops at 0.90, picking the second entry. HashMap visit order
        // does not change the odds.
        float choice = random.nextFloat() * totalWeight;
        
        // 根据权重选择实体
        float current = 0f;
        for (Map.Entry<ResourceLocation, Float> entry : SPAWN_POOL.entrySet()) {
            current += entry.getValue();
            if (choice <= current) {
                return entry.getKey();
            }
        }

        // 默认返回第一个（理论上不会执行到这里）
        return SPAWN_POOL.keySet().iterator().next();
    }

    public static void spawnEntity(Level level, BlockPos pos, ResourceLocation entityId) {
        if (level instanceof ServerLevel serverLevel) {
            // Ids missing from the registry end the call silently.
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.containsKey(entityId) ? ForgeRegistries.ENTITY_TYPES.getValue(entityId) : null;
            if (entityType == null) return;

            Entity entity = entityType.m_20615_(serverLevel);
            if (entity == null) return;

            // 设置实体位置（方块中心）
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
            
            // 播放粒子效果
            playExplosionAnimation(level, entity.m_20182_());
            
            // 如果实体是生物，初始化它
            if (entity instanceof Mob mob) {
                // Mobs are initialized with MobSpawnType.NATURAL and the value from m_6436_ at
                // pos, before the entity is added to the world.
                mob.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.NATURAL, null, null);
            }

            // 添加实体到世界
            serverLevel.m_7967_(entity);
        }
    }

    private static void playExplosionAnimation(Level level, Vec3 pos) {
        if (level instanceof ServerLevel serverLevel) {
            // Sends 15 particles spread 0.4 on each axis at speed 0.3, half a block above the
            // entity.
            serverLevel.m_8767_(
                ParticleTypes.f_123813_,
                pos.m_7096_(),
                pos.m_7098_() + 0.5, // 稍微往上一点
                pos.m_7094_(),
                15,          // 粒子数量
                0.4, 0.4, 0.4, // 扩散范围
                0.3           // 粒子速度
            );
        }
    }
}
