/*
 * Breaks blocks around or beneath a living entity once it moves fast enough horizontally, with a
 * cooldown per entity. Both public tick methods share one static map from entity UUID to the game
 * time of the last tick that actually broke a block. Each call returns early inside the cooldown.
 * Otherwise it measures horizontal speed from the X and Z parts of m_20184_, and when that exceeds
 * the threshold it runs its private breaker, recording the time only on success. Because the map
 * is shared, a break by either tick method delays both.
 */
package syriria.unit.methodUnit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * 实体破坏周围或脚下方块的工具类
 */
public class BlockBreaker {

    // 存储实体上次破坏方块的时间
    private static final Map<UUID, Long> lastBreakTimeMap = new HashMap<>();

    /**
     * 检查并破坏实体周围的方块
     *
     * @param entity        目标实体
     * @param cooldownTicks 破坏方块的冷却时间（tick）
     * @param speedThreshold 速度阈值（格/tick）
     * @param maxBlockHardness 可破坏的最大方块硬度值
     */
    public static void onEntityTick(LivingEntity entity, int cooldownTicks, double speedThreshold, float maxBlockHardness) {
        // Returns before touching the map when the level's f_46443_ flag is set, so such calls
        // neither break blocks nor start or prune cooldowns.
        if (entity.m_9236_().f_46443_) return;

        UUID entityId = entity.m_20148_();
        long currentTime = entity.m_9236_().m_46467_();

        // 检查冷却时间
        Long lastBreakTime = lastBreakTimeMap.get(entityId);
        // With cooldownTicks 20 and a last break at time 100, a call at 115 returns (15 < 20) and
        // one at 120 proceeds; an entity with no entry always proceeds.
        if (lastBreakTime != null && currentTime - lastBreakTime < cooldownTicks) {
            return; // 冷却时间未到
        }

        // 计算实体在水平方向的速度（X和Z轴）
        double motionX = entity.m_20184_().f_82479_;
        double motionZ = entity.m_20184_().f_82481_;
        // Vertical motion is ignored: motion (0.3, y, 0.4) gives a speed of 0.5 whatever y is.
        double horizontalSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);

        // 检查水平速度是否超过阈值
        if (horizontalSpeed > speedThreshold) {
            // The test is strict, so a speed exactly equal to speedThreshold breaks nothing, but
            // cleanup below still runs.
            boolean brokeBlock = breakBlocksAroundEntity(entity, maxBlockHardness);
            // The time is stored only after a real break, so an entity moving fast past nothing
            // breakable is retried every tick instead of waiting out a cooldown.
            if (brokeBlock) {
                // 更新冷却时间
                lastBreakTimeMap.put(entityId, currentTime);
            }
        }

        // 定期清理旧的冷却记录
        cleanupOldEntries(currentTime);
    }

    /**
     * 破坏实体周围的方块
     *
     * @param entity  实体
     * @param maxBlockHardness 可破坏的最大方块硬度值
     * @return 是否成功破坏了至少一个方块
     */
    private static boolean breakBlocksAroundEntity(LivingEntity entity, float maxBlockHardness) {
        Level level = entity.m_9236_();
        AABB boundingBox = entity.m_20191_(); // 获取实体的碰撞箱

        boolean brokeAnyBlock = false;

        // 获取实体碰撞箱内的所有方块位置
        BlockPos minPos = new BlockPos(
                (int) Math.floor(boundingBox.f_82288_) - 1, // 向外扩大1格，确保破坏周围
                (int) Math.floor(boundingBox.f_82289_),
                (int) Math.floor(boundingBox.f_82290_) - 1
        );
        // For a box spanning x 0.2 to 0.8 and y 64.0 to 65.8, x runs from -1 to 1 and y from 64 to
        // 66; the region grows by one block on X, Z and upward, never below the box's lowest
        // layer.
        BlockPos maxPos = new BlockPos(
                (int) Math.floor(boundingBox.f_82291_) + 1,
                (int) Math.floor(boundingBox.f_82292_) + 1,
                (int) Math.floor(boundingBox.f_82293_) + 1
        );

        // 遍历区域内的所有方块
        for (BlockPos pos : BlockPos.m_121940_(minPos, maxPos)) {
            BlockState blockState = level.m_8055_(pos);

            // 跳过空气、基岩等无法破坏的方块
            if (blockState.m_60795_() || blockState.m_60800_(level, pos) < 0) {
                // Negative m_60800_ values are skipped here because the hardness check below would
                // otherwise accept every negative value.
                continue;
            }

            // 检查方块硬度是否小于等于指定的最大硬度
            if (blockState.m_60800_(level, pos) <= maxBlockHardness) {
                // 破坏方块
                level.m_46953_(pos, true, entity);
                brokeAnyBlock = true;
            }
        }

        return brokeAnyBlock;
    }

    /**
     * 检查并破坏实体脚下的方块
     *
     * @param entity        目标实体
     * @param cooldownTicks 破坏方块的冷却时间（tick）
     * @param speedThreshold 速度阈值（格/tick）
     * @param maxBlockHardness 可破坏的最大方块硬度值
     */
    public static void onEntityTickUnderFeet(LivingEntity entity, int cooldownTicks, double speedThreshold, float maxBlockHardness) {
        if (entity.m_9236_().f_46443_) return;

        UUID entityId = entity.m_20148_();
        long currentTime = entity.m_9236_().m_46467_();

        // 检查冷却时间
        Long lastBreakTime = lastBreakTimeMap.get(entityId);
        if (lastBreakTime != null && currentTime - lastBreakTime < cooldownTicks) {
            return; // 冷却时间未到
        }

        // 计算实体在水平方向的速度（X和Z轴）
        double motionX = entity.m_20184_().f_82479_;
        double motionZ = entity.m_20184_().f_82481_;
        double horizontalSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);

        // 检查水平速度是否超过阈值
        if (horizontalSpeed > speedThreshold) {
            boolean brokeBlock = breakBlocksUnderEntity(entity, maxBlockHardness);
            if (brokeBlock) {
                // 更新冷却时间
                lastBreakTimeMap.put(entityId, currentTime);
            }
        }

        // 定期清理旧的冷却记录
        cleanupOldEntries(currentTime);
    }

    /**
     * 破坏实体脚下的方块
     *
     * @param entity  实体
     * @param maxBlockHardness 可破坏的最大方块硬度值
     * @return 是否成功破坏了方块
     */
    private static boolean breakBlocksUnderEntity(LivingEntity entity, float maxBlockHardness) {
        Level level = entity.m_9236_();

        // 获取实体脚下的方块位置
        BlockPos footPos = entity.m_20183_();
        // Only the single block under m_20183_ is considered, unlike the region scan used by
        // onEntityTick.
        BlockPos belowPos = footPos.m_7495_(); // 实体脚下的方块

        // 获取方块状态
        BlockState blockState = level.m_8055_(belowPos);

        // 跳过空气、基岩等无法破坏的方块
        if (blockState.m_60795_() || blockState.m_60800_(level, belowPos) < 0) {
            // Returning false leaves the cooldown unset, so the next fast tick tries again.
            return false;
        }

        // 检查方块硬度是否小于等于指定的最大硬度
        if (blockState.m_60800_(level, belowPos) >= 0 && blockState.m_60800_(level, belowPos) <= maxBlockHardness) {
            // 破坏方块
            level.m_46953_(belowPos, true, entity);
            return true;
        }

        return false;
    }

    /**
     * 清理旧的冷却记录
     */
    private static void cleanupOldEntries(long currentTime) {
        // 每1000 tick清理一次
        if (currentTime % 1000 == 0) {
            // 清理超过5分钟的记录
            lastBreakTimeMap.entrySet().removeIf(entry ->
                    currentTime - entry.getValue() > 6000); // 5分钟 = 6000 tick
        }
    }

    /**
     * 清除实体的破坏冷却
     */
    public static void clearCooldown(LivingEntity entity) {
        // Both tick methods share the map, so removing the entry lets the next call of either one
        // break blocks at once.
        lastBreakTimeMap.remove(entity.m_20148_());
    }

    /**
     * 获取实体的剩余冷却时间
     */
    public static int getRemainingCooldown(LivingEntity entity, int cooldownTicks) {
        UUID entityId = entity.m_20148_();
        long currentTime = entity.m_9236_().m_46467_();
        Long lastBreakTime = lastBreakTimeMap.get(entityId);

        if (lastBreakTime == null) {
            return 0;
        }

        long timePassed = currentTime - lastBreakTime;
        if (timePassed >= cooldownTicks) {
            return 0;
        }

        // The caller must pass the same cooldownTicks used for ticking; with cooldown 20, last
        // break at 100 and current time 115 this returns 5.
        return (int) (cooldownTicks - timePassed);
    }
}
