/*
 * Spawns entities at a block position, picking their types by weight from a static pool.
 * spawnRandomEntities draws four IDs through getRandomEntityIds and passes each to spawnEntity.
 * spawnEntity creates the entity, centers it on the block, emits particles, runs Mob
 * initialization and adds it to the server level. The add and remove methods change the pool in
 * place.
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

/**
 * 随机实体召唤工具类
 * 管理实体生成池并提供随机实体召唤功能
 */
public class SummonJI_SHI_TI {

    // 实体生成池，包含实体ID和对应的生成权重
    private static final Map<ResourceLocation, Float> SPAWN_POOL = new HashMap<>();

    // 初始化默认实体生成池
    static {
        // 添加自定义实体
        SPAWN_POOL.put(new ResourceLocation("syriria", "pi_jin_shou"), 1.0f);
    }

    /**
     * 在指定世界和位置生成4个随机实体
     * @param level 所在世界
     * @param pos 生成位置
     */
    public static void spawnRandomEntities(Level level, BlockPos pos) {
        // 确保在服务器端执行
        if (level.f_46443_) {
            return;
        }

        // 生成4个随机实体
        ResourceLocation[] randomEntities = getRandomEntityIds(4);

        // An empty pool or a zero total weight gives an empty array, so no entity spawns.
        for (ResourceLocation entityId : randomEntities) {
            if (entityId != null) {
                spawnEntity(level, pos, entityId);
            }
        }
    }

    /**
     * 添加实体到生成池
     * @param entityId 实体ID
     * @param weight 生成权重
     */
    public static void addToSpawnPool(ResourceLocation entityId, float weight) {
        // Weights are relative; adding an existing ID again replaces its weight.
        SPAWN_POOL.put(entityId, weight);
    }

    /**
     * 从生成池移除实体
     * @param entityId 实体ID
     */
    public static void removeFromSpawnPool(ResourceLocation entityId) {
        SPAWN_POOL.remove(entityId);
    }

    /**
     * 获取随机实体ID（根据权重分配概率）
     * @param count 要获取的实体数量
     * @return 随机选择的实体ID数组
     */
    private static ResourceLocation[] getRandomEntityIds(int count) {
        if (SPAWN_POOL.isEmpty()) {
            return new ResourceLocation[0];
        }

        // 计算总权重
        float totalWeight = SPAWN_POOL.values().stream().reduce(0f, Float::sum);
        // A total of zero or less returns no IDs.
        if (totalWeight <= 0) {
            return new ResourceLocation[0];
        }

        Random random = new Random();
        ResourceLocation[] result = new ResourceLocation[count];
        int index = 0;

        // Each pass draws once and fills at most one slot, and a draw that rounding puts above the
        // final running sum is retried. Example with weights A=1 and B=3: the total is 4, and a
        // draw of 2.5 passes A at 1 and stops at B at 4.
        while (index < count) {
            float value = random.nextFloat() * totalWeight;
            float currentWeight = 0;

            for (Map.Entry<ResourceLocation, Float> entry : SPAWN_POOL.entrySet()) {
                currentWeight += entry.getValue();
                if (value <= currentWeight) {
                    result[index++] = entry.getKey();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 生成指定实体
     * @param level 所在世界
     * @param pos 生成位置
     * @param entityId 实体ID
     */
    public static void spawnEntity(Level level, BlockPos pos, ResourceLocation entityId) {
        // 确保在服务器端执行
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // 获取实体类型
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.containsKey(entityId) ? ForgeRegistries.ENTITY_TYPES.getValue(entityId) : null;
        // An ID absent from the registry spawns nothing.
        if (entityType == null) {
            return;
        }

        // 创建实体实例
        Entity entity = entityType.m_20615_(serverLevel);
        // Past this check the entity moves to the block's horizontal center (x + 0.5, z + 0.5) at
        // the block's y with zero yaw and pitch, and particles play there before it is added.
        if (entity == null) {
            return;
        }

        // 设置实体位置
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);

        // 播放爆炸动画
        playExplosionAnimation(level, entity.m_20182_());

        // 如果是怪物或动物，可以进行额外初始化
        if (entity instanceof Mob mob) {
            // Runs before the entity joins the world, with NATURAL spawn type and the m_6436_
            // value at the block position; entities that are not Mob skip it.
            mob.m_6518_(
                    serverLevel,
                    serverLevel.m_6436_(pos),
                    MobSpawnType.NATURAL,
                    null,
                    null
            );
        }

        // 添加实体到世界
        serverLevel.m_7967_(entity);
    }

    /**
     * 播放爆炸动画效果
     * @param level 世界
     * @param pos 爆炸位置
     */
    private static void playExplosionAnimation(Level level, Vec3 pos) {
        if (level instanceof ServerLevel serverLevel) {
            // 发送爆炸粒子效果
            serverLevel.m_8767_(ParticleTypes.f_123813_, pos.m_7096_(), pos.m_7098_() + 0.5, pos.m_7094_(),
                    15, 0.4, 0.4, 0.4, 0.3);
        }
    }
}
