/*
 * Spawns entities into a level, and does so only when level.m_5776_() is false. All public spawn
 * methods except spawnEntityFromNBT reach the eight-argument spawnEntity. It creates the entity,
 * loads optional NBT and places it with a random yaw. For a Mob it then runs initialisation and
 * two checks. It adds the entity to the level and calls onEntitySpawned for a sound and particles.
 * The position helpers pick coordinates with findGroundY, which returns a value below m_141937_()
 * when no ground is found, and each caller tests for that value. Failures come back as null, or as
 * a smaller count, rather than as exceptions.
 */
package syriria.unit.methodUnit;

import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EntitySpawnUint {

    /**
     * 生成实体到指定位置
     */
    @Nullable
    public static <T extends Entity> T spawnEntity(Level level, EntityType<T> entityType,
                                                   double x, double y, double z,
                                                   MobSpawnType spawnType) {
        // Both optional arguments are null, so no tag is loaded and Mob initialisation receives
        // null group data.
        return spawnEntity(level, entityType, x, y, z, spawnType, null, null);
    }

    /**
     * 生成实体到指定位置（带额外参数）
     */
    @Nullable
    public static <T extends Entity> T spawnEntity(Level level, EntityType<T> entityType,
                                                   double x, double y, double z,
                                                   MobSpawnType spawnType,
                                                   @Nullable SpawnGroupData spawnData,
                                                   @Nullable CompoundTag nbtData) {
        // This check must come first: the cast below sits outside the try, so a level that passes
        // here but is not a ServerLevel would throw ClassCastException to the caller.
        if (level.m_5776_()) {
            return null; // 客户端不生成实体
        }

        ServerLevel serverLevel = (ServerLevel) level;

        try {
            // 创建实体
            T entity = entityType.m_20615_(serverLevel);
            // A null from m_20615_ is logged to stderr and reported as null, with nothing added to
            // the level.
            if (entity == null) {
                System.err.println("无法创建实体: " + entityType);
                return null;
            }

            // 应用NBT数据
            if (nbtData != null) {
                // The tag is applied before the m_7678_ call below, which receives the caller's x,
                // y, z, so the placement uses the caller's coordinates.
                entity.m_20258_(nbtData);
            }

            // 设置位置和旋转
            entity.m_7678_(x, y, z, level.f_46441_.m_188501_() * 360F, 0);

            // 特定实体类型处理
            if (entity instanceof Mob mob) {
                // 初始化生物
                DifficultyInstance difficulty = serverLevel.m_6436_(entity.m_20183_());
                // Initialisation runs before the two checks below, so a mob that fails them has
                // already been initialised but is dropped without being added. Difficulty is read
                // at the entity's block position after placement, so it reflects x, y, z.
                mob.m_6518_(
                        serverLevel,
                        difficulty,
                        spawnType,
                        spawnData,
                        nbtData
                );
            }

            // 检查生成条件
            if (entity instanceof Mob mob && !mob.m_5545_(serverLevel, spawnType)) {
                // Only Mob instances are tested; any other entity skips both checks and is always
                // added.
                return null;
            }

            // The second check runs only when m_5545_ passed for this spawnType; failing either
            // returns null.
            if (entity instanceof Mob mob && !mob.m_6914_(serverLevel)) {
                return null;
            }

            // 将实体添加到世界
            level.m_7967_(entity);

            // 触发生成相关事件
            onEntitySpawned(entity, x, y, z, spawnType);

            // At this point the entity is in the level and onEntitySpawned has already played its
            // effects.
            return entity;

        } catch (Exception e) {
            // Any exception from creation through onEntitySpawned ends here. If it is thrown after
            // m_7967_, the entity stays in the level even though null is returned.
            System.err.println("生成实体时出错: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在方块位置生成实体
     */
    @Nullable
    public static <T extends Entity> T spawnEntity(Level level, EntityType<T> entityType,
                                                   BlockPos pos, MobSpawnType spawnType) {
        // Centres the spawn on the block in X and Z and keeps Y at the block's base: block (10,
        // 64, -3) gives (10.5, 64.0, -2.5).
        return spawnEntity(level, entityType,
                pos.m_123341_() + 0.5,
                pos.m_123342_(),
                pos.m_123343_() + 0.5,
                spawnType);
    }

    /**
     * 在玩家位置附近生成实体
     */
    @Nullable
    public static <T extends Entity> T spawnEntityNearPlayer(Player player, EntityType<T> entityType,
                                                             double radius, MobSpawnType spawnType) {
        // The level's random source is used for both angle and distance, and the point is then
        // snapped to ground by findGroundY.
        Level level = player.m_9236_();

        // 随机角度
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;

        // 随机距离（在radius范围内）
        double distance = level.f_46441_.m_188500_() * radius;

        // The offset is in polar form: an angle of π/2 with a distance of 3 leaves x unchanged and
        // adds 3 to z.
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        // 寻找地面Y坐标
        double y = findGroundY(level, x, z);

        // The two-argument findGroundY starts its scan at m_5736_(), not at the player's height. A
        // sentinel result below m_141937_() falls back to the player's Y.
        if (y < level.m_141937_()) {
            y = player.m_20186_(); // 如果找不到地面，使用玩家的Y坐标
        }

        return spawnEntity(level, entityType, x, y, z, spawnType);
    }

    /**
     * 生成实体并设置攻击目标
     */
    @Nullable
    public static <T extends Mob> T spawnEntityWithTarget(Level level,
                                                          EntityType<T> entityType,
                                                          double x, double y, double z,
                                                          LivingEntity target) {
        // Always uses MobSpawnType.EVENT. Because T extends Mob, the returned entity can take a
        // target directly.
        T entity = spawnEntity(level, entityType, x, y, z, MobSpawnType.EVENT);

        // The target is set only when the spawn succeeded and a target was given. A null target
        // still returns the spawned mob.
        if (entity != null && target != null) {
            entity.m_6710_(target);
        }

        return entity;
    }

    /**
     * 生成生物群组
     */
    public static int spawnEntityGroup(Level level, EntityType<? extends Entity> entityType,
                                       double x, double y, double z,
                                       int count, double radius,
                                       MobSpawnType spawnType,
                                       Consumer<Entity> entityCustomizer) {

        // A count of zero or less skips the loop and returns 0.
        int spawnedCount = 0;

        for (int i = 0; i < count; i++) {
            // 在中心点周围随机位置
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2 * radius;
            // Offsets fill a square, not a circle: a random value of 0.75 with radius 4 gives
            // (0.25) * 2 * 4 = 2.0 blocks.
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2 * radius;

            double spawnX = x + offsetX;
            double spawnZ = z + offsetZ;

            // 寻找地面Y坐标
            double spawnY = findGroundY(level, spawnX, spawnZ, y);

            // 如果找不到合适的Y坐标，跳过这个实体
            if (spawnY < level.m_141937_()) {
                // A skipped attempt is not retried, so the result can be below count.
                continue;
            }

            // 生成实体
            Entity entity = spawnEntity(level, entityType, spawnX, spawnY, spawnZ, spawnType);

            // Entities rejected by spawnEntity are neither customised nor counted.
            if (entity != null) {
                if (entityCustomizer != null) {
                    // The customizer runs after the entity has been added to the level and its
                    // spawn effects have played.
                    entityCustomizer.accept(entity);
                }
                spawnedCount++;
            }
        }

        return spawnedCount;
    }

    /**
     * 寻找地面Y坐标（从海平面高度开始查找）
     */
    public static double findGroundY(Level level, double x, double z) {
        // The scan starts from m_5736_() rather than from any caller-supplied height.
        return findGroundY(level, x, z, level.m_5736_());
    }

    /**
     * 寻找地面Y坐标（从指定Y坐标开始查找）
     */
    public static double findGroundY(Level level, double x, double z, double startY) {
        // x and z are floored; the (int) cast on startY truncates toward zero, dropping any fraction.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos((int) Math.floor(x), (int) startY, (int) Math.floor(z));

        // 如果起始位置不是空气，向上找
        if (!level.m_46859_(pos)) {
            // If the start block fails m_46859_, the scan climbs from startY up to m_151558_()
            // inclusive, checking startY itself first.
            for (int y = (int) startY; y <= level.m_151558_(); y++) {
                pos.m_142448_(y);
                BlockState state = level.m_8055_(pos);
                // Each step needs two reads, the candidate block and the one above it, because a
                // spawn spot requires ground with room on top.
                BlockState stateAbove = level.m_8055_(pos.m_7494_());

                if (isSuitableGround(state) && isSuitableSpawnSpace(stateAbove)) {
                    // The entity stands on top of the ground block: ground found at y = 63 returns
                    // 64.0.
                    return y + 1.0; // 返回方块上方的Y坐标
                }
            }
        } else {
            // 向下找地面
            for (int y = (int) startY; y >= level.m_141937_(); y--) {
                // If the start block passes m_46859_, the scan descends to m_141937_() inclusive,
                // and the first match going down is the highest ground at or below startY.
                pos.m_142448_(y);
                BlockState state = level.m_8055_(pos);
                BlockState stateAbove = level.m_8055_(pos.m_7494_());

                if (isSuitableGround(state) && isSuitableSpawnSpace(stateAbove)) {
                    // Same result rule as the upward scan: the block's y plus one.
                    return y + 1.0; // 返回方块上方的Y坐标
                }
            }
        }

        // 如果找不到地面，返回低于世界最小高度的值
        return level.m_141937_() - 1;
    }

    /**
     * 检查方块是否是合适的地面
     */
    private static boolean isSuitableGround(BlockState state) {
        // Ground must fail m_60795_, pass m_280296_, and be neither of the two excluded blocks;
        // all four conditions are required.
        return !state.m_60795_()
                && state.m_280296_()
                && !state.m_60713_(Blocks.f_49991_)
                && !state.m_60713_(Blocks.f_50083_);
    }

    /**
     * 检查方块上方是否有合适的生成空间
     */
    private static boolean isSuitableSpawnSpace(BlockState state) {
        // The block above passes if it satisfies m_60795_ or is the one listed block; anything
        // else rejects the candidate.
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_);
    }

    /**
     * 检查位置是否有安全的生成空间
     */
    public static boolean isPositionSafe(Level level, double x, double y, double z) {
        // Tests three stacked blocks at the floored position. The middle one must pass m_46859_,
        // the one below must be none of four blocks, and the one above none of two.
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        BlockPos belowPos = pos.m_7495_();
        BlockPos abovePos = pos.m_7494_();

        // 检查脚部位置
        if (!level.m_46859_(pos)) {
            // The position's own block must pass m_46859_; otherwise nothing else is checked.
            return false;
        }

        // 检查下方方块是否危险
        BlockState belowState = level.m_8055_(belowPos);
        // The block below is only tested against these four; there is no requirement that it can
        // support the entity.
        if (belowState.m_60713_(Blocks.f_49991_) || belowState.m_60713_(Blocks.f_50083_)
                || belowState.m_60713_(Blocks.f_50128_) || belowState.m_60713_(Blocks.f_50450_)) {
            return false;
        }

        // 检查头部位置是否危险
        BlockState aboveState = level.m_8055_(abovePos);
        if (aboveState.m_60713_(Blocks.f_49991_) || aboveState.m_60713_(Blocks.f_50083_)) {
            // Only the block directly above is checked, and only against two blocks.
            return false;
        }

        // All three checks passed.
        return true;
    }

    /**
     * 在安全位置生成实体
     */
    @Nullable
    public static <T extends Entity> T spawnEntityAtSafeLocation(Level level,
                                                                 EntityType<T> entityType,
                                                                 double x, double y, double z,
                                                                 int searchRadius,
                                                                 MobSpawnType spawnType) {

        // 首先尝试原位置
        if (isPositionSafe(level, x, y, z)) {
            // The original point is tried at its given y with no ground search; the search below
            // only runs when this fails.
            return spawnEntity(level, entityType, x, y, z, spawnType);
        }

        // 在周围搜索安全位置
        for (int radius = 1; radius <= searchRadius; radius++) {
            // Each radius r visits only the edge of a (2r+1)-wide square, which is 8r cells: 8 for
            // r = 1 and 16 for r = 2. Cells are scanned with dx from -r upward, then dz, and the
            // first safe cell wins.
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // 只检查边缘
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        // Interior cells were already covered by smaller radii, so they are
                        // skipped.
                        continue;
                    }

                    // Whole-block offsets keep the caller's fraction: x = 10.3 with dx = -1 checks
                    // 9.3.
                    double checkX = x + dx;
                    double checkZ = z + dz;
                    // Every column is scanned starting from the caller's original y, not from the
                    // previous column's result.
                    double checkY = findGroundY(level, checkX, checkZ, y);

                    // The sentinel test must come before isPositionSafe, because a value below
                    // m_141937_() means no ground was found in that column.
                    if (checkY >= level.m_141937_() && isPositionSafe(level, checkX, checkY, checkZ)) {
                        // The first safe cell ends the search; if spawnEntity then rejects the
                        // entity, null is returned and no further cells are tried.
                        return spawnEntity(level, entityType, checkX, checkY, checkZ, spawnType);
                    }
                }
            }
        }

        // Also reached at once when searchRadius is below 1, after the original point fails.
        return null;
    }

    /**
     * 实体生成后的处理
     */
    private static void onEntitySpawned(Entity entity, double x, double y, double z, MobSpawnType spawnType) {
        // The level is read from the entity.
        Level level = entity.m_9236_();

        if (level.m_5776_()) {
            return;
        }

        // 播放生成音效
        if (entity instanceof LivingEntity) {
            // The sound plays only for LivingEntity instances, always under SoundSource.HOSTILE at
            // volume 0.5, with pitch 0.8 plus a random float scaled by 0.4.
            level.m_6263_(null, x, y, z,
                    SoundEvents.f_12598_,
                    SoundSource.HOSTILE,
                    0.5F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
        }

        // 生成粒子效果
        if (level instanceof ServerLevel serverLevel) {
            // Particles are centred half a block above the spawn point, and the remaining
            // arguments are passed as 10, 0.5, 0.5, 0.5 and 0.02.
            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    x, y + 0.5, z,
                    10, 0.5, 0.5, 0.5, 0.02);
        }
    }

    /**
     * 从NBT数据生成实体
     */
    @Nullable
    public static Entity spawnEntityFromNBT(Level level, CompoundTag nbtData,
                                            double x, double y, double z) {
        // Like spawnEntity, returns null and creates nothing when m_5776_() is true.
        if (level.m_5776_()) {
            return null;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        try {
            // 从NBT加载实体
            Optional<Entity> entityOptional = EntityType.m_20642_(nbtData, serverLevel);
            if (!entityOptional.isPresent()) {
                return null;
            }

            // This path skips Mob initialisation and both spawn checks that spawnEntity runs.
            Entity entity = entityOptional.get();

            // 设置位置
            entity.m_7678_(x, y, z, entity.m_146908_(), entity.m_146909_());

            // 将实体添加到世界
            level.m_7967_(entity);

            // 生成后的处理
            onEntitySpawned(entity, x, y, z, MobSpawnType.COMMAND);

            return entity;

        } catch (Exception e) {
            // As in spawnEntity, the exception is printed and null returned, even if the entity
            // was already added.
            System.err.println("从NBT生成实体时出错: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 带自定义实体的生成方法
     */
    @Nullable
    public static <T extends Entity> T spawnEntityWithCustomization(Level level,
                                                                    EntityType<T> entityType,
                                                                    double x, double y, double z,
                                                                    EntityCustomizer<T> customizer) {
        // Always uses MobSpawnType.EVENT. The customizer sees the entity after it has been added
        // and its effects have played.
        T entity = spawnEntity(level, entityType, x, y, z, MobSpawnType.EVENT);

        if (entity != null && customizer != null) {
            customizer.customize(entity, level);
        }

        return entity;
    }

    /**
     * 实体自定义接口
     */
    @FunctionalInterface
    public interface EntityCustomizer<T extends Entity> {
        /**
         * Receives the spawned entity together with the level that was passed to
         * spawnEntityWithCustomization.
         */
        void customize(T entity, Level level);
    }
}
