/*
 * Lets a moving living entity break blocks on the server, either all blocks around its bounding
 * box or the single block under its feet. A break happens only when horizontal speed exceeds a
 * threshold and the entity is off cooldown. Both tick methods share one static map from entity
 * UUID to the game time of its last successful break, so a break in either mode starts the
 * cooldown for both. The time is recorded only when a block actually broke, and stale entries are
 * pruned periodically.
 */
package syriria.Custom.method;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockBreaker {
    /**
     * Maps entity UUID to the game time of its last successful break.
     */
    private static final Map<UUID, Long> lastBreakTimeMap = new HashMap<>();

    public static void onEntityTick(LivingEntity entity, int cooldownTicks, double speedThreshold, float maxBlockHardness) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        UUID entityId = entity.m_20148_();
        long currentTime = entity.m_9236_().m_46467_();
        Long lastBreakTime = lastBreakTimeMap.get(entityId);

        // Example: with cooldown 20, last break at 100 and current time 115, 15 < 20, so the tick
        // returns early and cleanup is also skipped.
        if (lastBreakTime != null && (currentTime - lastBreakTime) < cooldownTicks) {
            return;
        }

        double motionX = entity.m_20184_().f_82479_;
        double motionZ = entity.m_20184_().f_82481_;
        // Only X and Z motion count, so falling straight down never triggers a break. Example:
        // (0.3, 0.4) gives 0.5.
        double horizontalSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);

        if (horizontalSpeed > speedThreshold) {
            boolean brokeBlock = breakBlocksAroundEntity(entity, maxBlockHardness);
            if (brokeBlock) {
                lastBreakTimeMap.put(entityId, currentTime);
            }
        }

        cleanupOldEntries(currentTime);
    }

    private static boolean breakBlocksAroundEntity(LivingEntity entity, float maxBlockHardness) {
        Level level = entity.m_9236_();
        AABB boundingBox = entity.m_20191_();
        boolean brokeAnyBlock = false;

        // The region extends one block past the box on X and Z and one above its top, but starts
        // at the feet level. Example: a box spanning x 10.2–10.8 covers x 9 to 11.
        BlockPos minPos = new BlockPos(
                (int) Math.floor(boundingBox.f_82288_) - 1,
                (int) Math.floor(boundingBox.f_82289_),
                (int) Math.floor(boundingBox.f_82290_) - 1
        );
        BlockPos maxPos = new BlockPos(
                (int) Math.floor(boundingBox.f_82291_) + 1,
                (int) Math.floor(boundingBox.f_82292_) + 1,
                (int) Math.floor(boundingBox.f_82293_) + 1
        );

        for (BlockPos pos : BlockPos.m_121940_(minPos, maxPos)) {
            BlockState blockState = level.m_8055_(pos);
            // 跳过空气和不可破坏的方块（硬度为负）
            if (blockState.m_60795_() || blockState.m_60800_(level, pos) < 0) {
                continue;
            }

            // Every block with hardness up to and including maxBlockHardness is broken with drops,
            // with the entity passed as the breaker.
            if (blockState.m_60800_(level, pos) <= maxBlockHardness) {
                level.m_46953_(pos, true, entity);
                brokeAnyBlock = true;
            }
        }

        return brokeAnyBlock;
    }

    public static void onEntityTickUnderFeet(LivingEntity entity, int cooldownTicks, double speedThreshold, float maxBlockHardness) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        UUID entityId = entity.m_20148_();
        long currentTime = entity.m_9236_().m_46467_();
        Long lastBreakTime = lastBreakTimeMap.get(entityId);

        if (lastBreakTime != null && (currentTime - lastBreakTime) < cooldownTicks) {
            return;
        }

        double motionX = entity.m_20184_().f_82479_;
        double motionZ = entity.m_20184_().f_82481_;
        double horizontalSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);

        if (horizontalSpeed > speedThreshold) {
            boolean brokeBlock = breakBlocksUnderEntity(entity, maxBlockHardness);
            if (brokeBlock) {
                lastBreakTimeMap.put(entityId, currentTime);
            }
        }

        cleanupOldEntries(currentTime);
    }

    private static boolean breakBlocksUnderEntity(LivingEntity entity, float maxBlockHardness) {
        Level level = entity.m_9236_();
        // Only the one block directly below m_20183_ is tested.
        BlockPos footPos = entity.m_20183_();
        BlockPos belowPos = footPos.m_7495_();
        BlockState blockState = level.m_8055_(belowPos);
        
        // Air, blocks with negative hardness and blocks harder than maxBlockHardness are left
        // intact, and no cooldown is recorded.
        if (blockState.m_60795_() || blockState.m_60800_(level, belowPos) < 0 || blockState.m_60800_(level, belowPos) > maxBlockHardness) {
            return false;
        }
        
        level.m_46953_(belowPos, true, entity);
        return true;
    }

    // 每1000刻清理超过6000刻未更新的记录
    private static void cleanupOldEntries(long currentTime) {
        // Runs only when a call reaches this line exactly on a game time divisible by 1000.
        // Entries more than 6000 ticks old are then removed, which resets those entities'
        // cooldown.
        if (currentTime % 1000 == 0) {
            lastBreakTimeMap.entrySet().removeIf(entry -> currentTime - entry.getValue() > 6000);
        }
    }

    public static void clearCooldown(LivingEntity entity) {
        // Removes the entity's record, so its next qualifying tick can break blocks at once.
        lastBreakTimeMap.remove(entity.m_20148_());
    }

    public static int getRemainingCooldown(LivingEntity entity, int cooldownTicks) {
        UUID entityId = entity.m_20148_();
        long currentTime = entity.m_9236_().m_46467_();
        Long lastBreakTime = lastBreakTimeMap.get(entityId);

        if (lastBreakTime != null) {
            long timePassed = currentTime - lastBreakTime;
            if (timePassed < cooldownTicks) {
                // Example: with cooldown 40 and 10 ticks since the last break, this returns 30. It
                // returns 0 when there is no record or the cooldown has passed.
                return (int) (cooldownTicks - timePassed);
            }
        }
        return 0;
    }
}
