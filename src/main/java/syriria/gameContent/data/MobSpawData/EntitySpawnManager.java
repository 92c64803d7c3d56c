/*
 * Runs a phase-driven custom mob spawner hooked to the Forge event bus. On every 100th END server
 * tick, the singleton lazily builds a table of spawn configs grouped by phase. It then handles
 * each level that has players and the spawning game rule on: it reads the level's phase through a
 * short cache, picks one random player as the centre, and walks that phase's configs. Each
 * config's countdown timer is kept per level under a key of entity type, location and light flag;
 * when it fires, nearby counts cap the batch, and sampled positions are lifted to a standing spot
 * and rejected if lit above 7 or within 32 blocks of any player. Entities joining or leaving
 * levels are mirrored into SafeEntitySystem, and a syriria_spawn command offers status, forced
 * passes and a reload that clears all state and rebuilds the table.
 */
package syriria.gameContent.data.MobSpawData;

import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;
import syriria.utils.SafeEntitySystem;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntitySpawnManager {

    /**
     * Every failure path in the spawning pipeline logs here and then returns a neutral value (0,
     * false or null) instead of rethrowing, so one bad config or level does not stop the rest of a
     * pass.
     */
    private static final Logger LOGGER = LogManager.getLogger("SyriRia-Spawner");

    // 单例实例
    private static volatile EntitySpawnManager INSTANCE;

    // 刷怪配置存储
    private final Int2ObjectMap<List<SpawnConfig>> phaseSpawnConfigs = new Int2ObjectOpenHashMap<>(16);

    // 按世界存储的刷怪数据与阶段缓存
    private final Map<ServerLevel, LevelSpawnData> worldSpawnData = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Both per-level maps hold their ServerLevel keys weakly, so a level that is no longer
     * referenced elsewhere drops its timers and cached phase; the synchronized wrapper makes each
     * single get, put or computeIfAbsent atomic. Timers live in worldSpawnData, one LevelSpawnData
     * per level, created on its first pass that gets past the player checks.
     */
    private final Map<ServerLevel, PhaseCache> phaseCache = Collections.synchronizedMap(new WeakHashMap<>());

    // tick控制
    private static final AtomicInteger tickCounter = new AtomicInteger(0);
    /**
     * Spawn checks run once per this many END server ticks, so a config interval of N checks means
     * roughly N × 100 ticks between tries; getCachedPhase also uses it as the maximum age of a
     * cached phase.
     */
    private static final int SPAWN_CHECK_INTERVAL = 100; // 5秒（100 tick）检查一次
    private static final int SPAWN_MASK = SPAWN_CHECK_INTERVAL - 1;

    // 初始化状态标记
    private volatile boolean initialized = false;
    /**
     * Set before the first initialization try and cleared only by the reload command, so a failed
     * initialization is not retried on later ticks; handleServerTick then logs a warning and skips
     * every check until reload resets both flags.
     */
    private volatile boolean initializationAttempted = false;

    // 调试开关
    private static final boolean DEBUG = false;

    // 使用游戏规则键
    private static final GameRules.Key<GameRules.BooleanValue> RULE_DOMOBSPAWNING = GameRules.f_46134_;

    // 玩家安全距离：32格（玩家周围不生成怪物）
    private static final int PLAYER_SAFE_DISTANCE = 32;
    /**
     * 32 × 32 = 1024; distances are compared in squared form against this value, so a candidate
     * exactly 32 blocks away counts as outside the safe zone.
     */
    private static final int PLAYER_SAFE_DISTANCE_SQ = PLAYER_SAFE_DISTANCE * PLAYER_SAFE_DISTANCE;

    /**
     * Private so the only instance is the one made by getInstance(); no configs are loaded here,
     * they are filled in by lazyInitialize on the first spawn check.
     */
    private EntitySpawnManager() {
        // 懒加载初始化，避免在类加载时初始化
    }

    public static EntitySpawnManager getInstance() {
        // Double-checked locking: the volatile INSTANCE lets the unlocked first read skip the lock
        // once the instance exists, and the second check inside the lock stops two threads that
        // both saw null from building two managers.
        if (INSTANCE == null) {
            synchronized (EntitySpawnManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EntitySpawnManager();
                }
            }
        }
        return INSTANCE;
    }

    // ==================== 优化的事件处理 ====================

    /**
     * 服务器tick处理：每5秒（100 tick）处理一次刷怪逻辑
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // 只在END阶段处理
        if (event.phase != TickEvent.Phase.END) {
            // ServerTickEvent fires at both START and END of each tick; counting only END keeps
            // one increment per tick, so the 100-tick cadence holds.
            return;
        }

        // 检查是否是每5秒的时机（每100 tick）
        if (tickCounter.getAndIncrement() % SPAWN_CHECK_INTERVAL != 0) {
            // getAndIncrement returns the old value, so the pass runs on counts 0, 100, 200 and so
            // on, meaning the very first END tick already triggers a check. The counter is static
            // and shared by all levels, so every level is checked on the same tick.
            return;
        }

        try {
            // 懒加载初始化
            EntitySpawnManager instance = getInstance();
            // Any exception escaping the instance is caught below, so the Forge tick handler never
            // sees it.
            instance.handleServerTick(event);
        } catch (Exception e) {
            LOGGER.error("服务器tick事件处理异常: {}", e.getMessage(), e);
        }
    }

    // ==================== 优化的实体事件处理 ====================

    /**
     * 优化的实体加入世界事件处理
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Events without an entity are ignored; every other joining entity is handed to
        // SafeEntitySystem, whose positions isValidSpawnPosition and processLevelSpawning later
        // read.
        if (event.getEntity() == null) {
            return;
        }

        SafeEntitySystem.registerEntity(event.getEntity());
    }

    /**
     * 优化的实体离开世界事件处理
     */
    @SubscribeEvent
    public static void onEntityLeaveWorld(EntityLeaveLevelEvent event) {
        if (event.getEntity() == null) {
            return;
        }

        // Mirrors onEntityJoinWorld, dropping an entity that leaves any level from the
        // SafeEntitySystem registry.
        SafeEntitySystem.removeEntityFromRegistry(event.getEntity());
    }

    // ==================== 优化的刷怪核心逻辑 ====================

    /**
     * 优化的服务器tick处理：提前退出，减少不必要的计算
     */
    private void handleServerTick(TickEvent.ServerTickEvent event) {
        try {
            // 懒加载初始化
            if (!initialized) {
                // Does real work at most once unless reload resets the flags; after a failed try
                // initialized stays false and the check below ends this pass.
                lazyInitialize();
                if (!initialized) {
                    LOGGER.warn("EntitySpawnManager 初始化失败");
                    return;
                }
            }

            MinecraftServer server = event.getServer();
            if (server == null) {
                return;
            }

            long startTime = System.currentTimeMillis();
            int totalSpawned = 0;
            int processedWorlds = 0;

            // Each level returned by m_129785_ gets its own independent pass; processLevelSpawning
            // catches its own exceptions and returns 0, so a failing level does not stop the loop.
            for (ServerLevel level : server.m_129785_()) {
                if (level == null) continue;

                // The returned value counts configs that spawned at least one entity in this
                // level, not individual entities.
                int spawned = processLevelSpawning(level);
                totalSpawned += spawned;
                if (spawned > 0) {
                    processedWorlds++;
                }
            }

            long elapsedTime = System.currentTimeMillis() - startTime;

        } catch (Exception e) {
            LOGGER.error("处理服务器tick时发生异常: {}", e.getMessage(), e);
        }
    }

    /**
     * 优化的世界刷怪处理：完全基于阶段注册的配置
     * 添加玩家安全距离检查：
     * 1. 玩家周围32格内不能出现怪物
     * 2. 生成的怪物到所有玩家的距离都必须不小于32格
     * 3. 如果存在多个活动的玩家视野，则不生成怪物
     */
    private int processLevelSpawning(ServerLevel level) {
        // 预验证
        if (!validateLevel(level)) {
            // validateLevel is false when the mob-spawning rule is off or the level has no
            // players, which ends the pass before the phase is even read.
            return 0;
        }

        try {
            // 获取阶段和配置（添加缓存）
            int currentPhase = getCachedPhase(level);
            // A phase with no registered configs, such as any value outside 0 to 10 with the
            // default table, yields the shared empty list and spawns nothing.
            List<SpawnConfig> configs = getPhaseConfigs(currentPhase);

            if (configs.isEmpty()) {
                return 0;
            }

            // 随机选择一个玩家作为刷怪中心
            ServerPlayer player = getRandomPlayer(level);
            // One random player per pass is the centre for every config in this level; the other
            // players are used only for distance checks.
            if (player == null) {
                return 0;
            }

            // 使用SafeEntitySystem获取玩家位置
            BlockPos playerPos = SafeEntitySystem.getEntityBlockPosition(player);
            // Compared by reference: the pass ends only when SafeEntitySystem returns that exact
            // BlockPos.f_121853_ instance.
            if (playerPos == BlockPos.f_121853_) {
                return 0;
            }

            // 检查是否存在多个活动玩家视野
            // 如果有多个玩家且他们距离很近（可能共享视野），则不生成怪物
            if (hasOtherPlayersNearby(level, playerPos)) {
                return 0;
            }

            // 获取世界刷怪数据
            LevelSpawnData spawnData = worldSpawnData.computeIfAbsent(level, k ->
                    new LevelSpawnData());

            // 处理刷怪配置
            return processSpawnConfigs(level, configs, spawnData, playerPos);

        } catch (Exception e) {
            LOGGER.error("处理世界刷怪时发生异常: {}", e.getMessage(), e);
            return 0;
        }
    }

    /**
     * 处理刷怪配置
     */
    private int processSpawnConfigs(ServerLevel level, List<SpawnConfig> configs,
                                    LevelSpawnData spawnData, BlockPos playerPos) {
        // Counts configs that produced at least one entity this pass; one config spawning three
        // mobs still adds one.
        int spawnedCount = 0;

        for (SpawnConfig config : configs) {
            try {
                if (!validateConfig(config)) {
                    continue;
                }

                // Keys combine entity type id, location ordinal and light flag but not the phase,
                // so two configs in one phase with the same type and settings, such as the
                // repeated INFECTION_COW entries, share one SpawnTimer, and a timer carries over
                // when the level changes phase.
                String configKey = config.getConfigKey();
                SpawnTimer timer = spawnData.getTimer(configKey);

                // 初始化计时器间隔
                if (timer.getInterval() == 0) {
                    // A fresh timer has interval 0; the interval is copied from the config only
                    // this once, so a later config sharing the key, or the same type with a
                    // different interval in a new phase, does not replace it until reload clears
                    // the timers.
                    timer.setInterval(config.spawnInterval);
                }

                // 检查是否应该生成
                if (!timer.shouldSpawn()) {
                    // shouldSpawn counts this check even when it returns false, so a timer
                    // advances only while its config is in the current phase and only on passes
                    // that reach this loop.
                    continue;
                }

                // 检查附近实体数量
                if (hasTooManyEntitiesNearby(level, config.entityType, playerPos, config.maxCount)) {
                    // Too many of this type already stand between the 32-block and 50-block cubes
                    // around the player; the timer is set halfway, so with interval 25 it restarts
                    // at 12 and fires again after 13 more checks instead of 25.
                    timer.partialReset();
                    continue;
                }

                // 尝试生成实体
                boolean spawned = trySpawnMobs(level, config, playerPos);

                if (spawned) {
                    spawnedCount++;
                    // shouldSpawn already zeroed the timer when it fired, so this keeps the full
                    // interval before the next try.
                    timer.reset(); // 完全重置
                } else {
                    // A failed try (probability miss, cap reached or no valid position) also waits
                    // only half an interval, the same as the crowding case.
                    timer.partialReset(); // 部分重置
                }

            } catch (Exception e) {
                // Logged per config and the loop moves on to the next one; the timer keeps
                // whatever state it had when the exception was thrown.
                LOGGER.error("处理刷怪配置 {} 时发生异常: {}",
                        config.entityType.m_20675_(), e.getMessage(), e);
            }
        }

        return spawnedCount;
    }

    /**
     * 尝试生成实体（支持多个）- 添加玩家安全距离检查
     */
    private boolean trySpawnMobs(ServerLevel level, SpawnConfig config, BlockPos playerPos) {
        try {
            // 检查附近实体数量（更严格的检查）
            int existingCount = countNearbyEntities(level, config.entityType, playerPos, 50);
            // This count covers the whole 100-block cube around the player, including the inner
            // 32-block cube that hasTooManyEntitiesNearby ignores, so this cap can stop a batch
            // the earlier check let through.
            if (existingCount >= config.maxCount) {
                return false;
            }

            // 检查生成概率
            if (config.spawnProbability < 1.0f && level.f_46441_.m_188501_() > config.spawnProbability) {
                // A probability of 1.0 or more skips the roll entirely; below that, a value from
                // m_188501_ greater than the probability cancels the batch.
                return false;
            }

            // 决定生成数量
            int toSpawn = Math.min(config.spawnCount, config.maxCount - existingCount);
            // The batch is capped so the count never goes past maxCount: with maxCount 15, 13
            // already nearby and spawnCount 3, toSpawn is min(3, 2) = 2.
            int spawned = 0;

            // 尝试生成多个实体
            for (int i = 0; i < toSpawn; i++) {
                // Each entity gets its own search, so one batch can land at scattered points
                // around the player.
                BlockPos spawnPos = findSpawnPosition(level, playerPos, config);
                if (spawnPos != null) {
                    // 额外检查：确保生成位置到中心玩家的距离不小于32格
                    if (!isPositionOutsidePlayerSafeZone(level, spawnPos, playerPos)) {
                        // A rejected candidate still uses up one loop iteration, so a batch can
                        // end with fewer entities than toSpawn.
                        continue;
                    }
                    if (spawnEntityAt(level, config.entityType, spawnPos)) {
                        spawned++;
                    }
                }

                // 如果尝试多次都失败，提前退出
                if (i > 2 && spawned == 0) {
                    // Stops after the fourth iteration if nothing has spawned; every default
                    // config has spawnCount of at most 3, so toSpawn never reaches 4 for them and
                    // this exit is not reached.
                    break;
                }
            }

            // Success means at least one entity entered the level, which earns the timer a full
            // reset in processSpawnConfigs.
            return spawned > 0;

        } catch (Exception e) {
            LOGGER.error("尝试刷怪时发生异常: {}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * 优化的刷怪位置查找：添加玩家安全距离检查
     * 保证生成的怪物到所有玩家的距离都不小于32格
     */
    private BlockPos findSpawnPosition(ServerLevel level, BlockPos center, SpawnConfig config) {
        if (center == null) {
            return null;
        }

        // Offsets come from m_188503_(radius * 2) - radius, giving -30 to 29 on each of x and z, a
        // square around the centre rather than a circle.
        int radius = 30; // 刷怪半径
        // Up to 12 candidates per entity; after all of them fail the method returns null, which
        // trySpawnMobs treats as a missed slot.
        int maxAttempts = 12; // 尝试次数

        SpawnLocation locationType = config.getSpawnLocation();

        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            // 生成候选位置
            int dx = level.f_46441_.m_188503_(radius * 2) - radius;
            int dz = level.f_46441_.m_188503_(radius * 2) - radius;

            // Horizontal offsets alone reach at most about 42 blocks diagonally (30² + 30² = 1800)
            // and only 30 along an axis, below the 32-block limit, so many candidates pass the
            // distance checks only because the height step also moves them. Example: dx 20, dz 20
            // with a final y 25 from the player gives 400 + 400 + 625 = 1425 ≥ 1024, accepted; dx
            // 10, dz 10 gives 825, rejected.
            BlockPos testPos = center.m_7918_(dx, 0, dz);

            // 根据生成位置类型调整高度
            BlockPos adjustedPos = adjustHeightByLocationType(level, testPos, locationType, center);

            // adjustedPos is null when no standing spot exists in that column; the light and
            // per-player checks in isValidSpawnPosition read SafeEntitySystem positions, while the
            // check below reads each player's m_20183_ position, and both must pass.
            if (adjustedPos != null && isValidSpawnPosition(level, adjustedPos, config)) {
                // 额外检查：确保生成的怪物到所有玩家的距离都不小于32格
                if (isPositionOutsideAllPlayersSafeZone(level, adjustedPos)) {
                    return adjustedPos;
                }
            }
        }

        return null;
    }

    /**
     * 检查位置是否在玩家安全范围外（单个玩家）
     */
    private boolean isPositionOutsidePlayerSafeZone(Level level, BlockPos pos, BlockPos playerPos) {
        // With no centre given, the single-player check passes.
        if (playerPos == null) {
            return true;
        }

        double distanceSq = pos.m_123331_(playerPos);
        return distanceSq >= PLAYER_SAFE_DISTANCE_SQ; // 使用平方距离避免开方运算
    }

    /**
     * 检查位置是否在所有玩家的安全范围外
     */
    private boolean isPositionOutsideAllPlayersSafeZone(ServerLevel level, BlockPos pos) {
        List<ServerPlayer> players = level.m_6907_();
        // An empty player list passes every position, though processLevelSpawning already stops
        // when the level has no players.
        if (players.isEmpty()) {
            return true;
        }

        for (ServerPlayer player : players) {
            // 直接使用 ServerPlayer 的位置，确保获取实时位置
            BlockPos playerPos = player.m_20183_();
            double distanceSq = pos.m_123331_(playerPos); // 计算到每个玩家的距离平方

            // One player within 32 blocks is enough to reject the position.
            if (distanceSq < PLAYER_SAFE_DISTANCE_SQ) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查是否存在多个活动的玩家视野
     * 如果存在多个玩家且他们距离很近（可能共享视野），则不生成怪物
     */
    private boolean hasOtherPlayersNearby(ServerLevel level, BlockPos playerPos) {
        List<ServerPlayer> players = level.m_6907_();
        // A lone player never blocks spawning; with two or more, any other player within 64 blocks
        // (squared distance under 4096) of the centre cancels the whole pass for this level.
        if (players.size() <= 1) {
            return false;
        }

        // 检查是否有其他玩家可能共享视野（距离小于64格）
        for (ServerPlayer otherPlayer : players) {
            // The centre player is recognised by block position rather than identity, so any other
            // player standing on the same block as the centre is also skipped.
            if (otherPlayer.m_20183_().equals(playerPos)) {
                continue;
            }

            // 计算与其他玩家的距离
            double distanceSq = playerPos.m_123331_(otherPlayer.m_20183_());
            if (distanceSq < 64 * 64) { // 64格内可能视野重叠
                return true;
            }
        }

        return false;
    }

    /**
     * 检查指定坐标32格外、50格内的同类实体是否过多
     */
    private boolean hasTooManyEntitiesNearby(ServerLevel level, EntityType<?> entityType,
                                             BlockPos center, int maxCount) {
        // 中心区域（中心32格内）
        AABB innerZone = new AABB(
                center.m_7918_(-PLAYER_SAFE_DISTANCE, -PLAYER_SAFE_DISTANCE, -PLAYER_SAFE_DISTANCE),
                center.m_7918_(PLAYER_SAFE_DISTANCE, PLAYER_SAFE_DISTANCE, PLAYER_SAFE_DISTANCE)
        );

        // 外部区域（中心50格内）
        AABB outerZone = new AABB(
                center.m_7918_(-50, -50, -50),
                center.m_7918_(50, 50, 50)
        );

        // Counting only entities outside the inner cube means mobs already within 32 blocks of the
        // player do not hold back new spawns in this check.
        int count = 0;
        // Only entities of this type for which Entity::m_6084_ holds are gathered from the
        // 100-block cube.
        List<? extends Entity> allEntities = level.m_142425_(entityType, outerZone, Entity::m_6084_);

        // 只计算中心区域外的实体
        for (Entity entity : allEntities) {
            if (!innerZone.m_82390_(entity.m_20182_())) {
                count++;
                // Stops scanning at the cap: with maxCount 9 the method returns true as soon as
                // the ninth counted entity is found.
                if (count >= maxCount) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 根据生成位置类型调整高度
     */
    private BlockPos adjustHeightByLocationType(ServerLevel level, BlockPos pos,
                                                SpawnLocation locationType, BlockPos playerPos) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        int y;

        // Every default config uses BOTH; UNDERGROUND and SURFACE apply only to configs created
        // with those values.
        switch (locationType) {
            case UNDERGROUND:
                // 地下生成：玩家高度以下10-29格
                int undergroundY = Math.max(level.m_141937_(),
                        playerPos.m_123342_() - level.f_46441_.m_188503_(20) - 10);
                // The existing comment's range follows from m_188503_(20) plus 10, and the result
                // never goes below the level's lower bound from m_141937_.
                y = undergroundY;
                break;

            // Surface placement takes the MOTION_BLOCKING_NO_LEAVES heightmap value for the
            // candidate column and ignores the player's height.
            case SURFACE:
                // 地上生成
                y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                break;

            case BOTH:
                // 两者都可以：随机在玩家高度上方或下方
                int baseY = playerPos.m_123342_();
                int offset = level.f_46441_.m_188503_(60) - 30; // -30到+29
                // The clamp keeps baseY + offset inside the level bounds before the nearness test
                // below.
                y = Math.max(level.m_141937_(), Math.min(baseY + offset, level.m_151558_() - 1));

                // 如果生成位置太靠近玩家高度，调整到明显的上方或下方
                if (Math.abs(y - playerPos.m_123342_()) < 20) {
                    // Anything within 20 blocks of the player's height is pushed to exactly 25
                    // above or below, chosen by a random boolean. Example: player y 64 with offset
                    // +5 gives 69, which is 5 away, so y becomes 89 or 39; the result is clamped
                    // again after the switch.
                    y = playerPos.m_123342_() + (level.f_46441_.m_188499_() ? 25 : -25);
                }
                break;

            default:
                // Any other value falls back to the player's own height.
                y = playerPos.m_123342_();
        }

        // 确保y在世界范围内
        y = Math.max(level.m_141937_(), Math.min(y, level.m_151558_() - 1));

        // 查找合适的y坐标
        return findValidSpawnHeight(level, new BlockPos(x, y, z));
    }

    /**
     * 查找有效的生成高度（非实心方块）
     */
    private BlockPos findValidSpawnHeight(ServerLevel level, BlockPos pos) {
        // Scans only upward from the given height: if the start block is already air it is used as
        // is, so a start in open air over a drop fails the floor check instead of searching down.
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();

        // 向上查找第一个空气方块
        while (y < level.m_151558_() && !level.m_8055_(new BlockPos(x, y, z)).m_60795_()) {
            // Climbs through blocks for which m_60795_ is false until the first such air block or
            // the upper bound from m_151558_.
            y++;
        }

        // Reaching the top block or the one just under it yields no spot, since the headroom block
        // would fall outside the level.
        if (y >= level.m_151558_() - 1) {
            return null;
        }

        // 检查下方是否是实心方块
        BlockPos belowPos = new BlockPos(x, y - 1, z);
        // The block under the spot must pass m_280296_; otherwise the whole column is rejected
        // rather than searched further.
        if (!level.m_8055_(belowPos).m_280296_()) {
            return null;
        }

        // 检查上方是否有足够空间
        BlockPos abovePos = new BlockPos(x, y + 1, z);
        // The block above must also pass m_60795_, giving two blocks of room.
        if (!level.m_8055_(abovePos).m_60795_()) {
            return null;
        }

        // The returned position is the lower of the two open blocks, where spawnEntityAt puts the
        // entity's feet.
        return new BlockPos(x, y, z);
    }

    /**
     * 优化的生成位置验证：分层验证，提前退出
     */
    private boolean isValidSpawnPosition(ServerLevel level, BlockPos pos, SpawnConfig config) {
        try {
            // 1. 检查光照（如果需要）
            if (!config.ignoreLight) {
                // All default configs pass ignoreLight false, so each of them needs an m_46803_
                // value of 7 or less at the spot.
                int light = level.m_46803_(pos);
                if (light > 7) {
                    return false;
                }
            }

            // 2. 检查与任何玩家的距离（小于32格不生成，即玩家周围不能生成怪物）
            for (ServerPlayer player : level.m_6907_()) {
                // Null entries are skipped instead of failing the whole check.
                if (player == null) continue;

                // 使用SafeEntitySystem获取位置
                BlockPos playerPos = SafeEntitySystem.getEntityBlockPosition(player);
                // A player whose SafeEntitySystem position is that exact BlockPos.f_121853_
                // instance is not distance-tested here.
                if (playerPos != BlockPos.f_121853_ &&
                        playerPos.m_123331_(pos) < PLAYER_SAFE_DISTANCE_SQ) { // 使用平方距离
                    return false;
                }
            }

            return true;

        } catch (Exception e) {
            // An exception rejects only this candidate; findSpawnPosition moves on to its next
            // attempt.
            LOGGER.error("验证刷怪位置时发生异常: {}", e.getMessage());
            return false;
        }
    }

    /**
     * 检查指定半径内实体数量
     */
    private int countNearbyEntities(ServerLevel level, EntityType<?> entityType,
                                    BlockPos center, int radius) {
        try {
            // The box extends radius in every direction including height, so radius 50 covers a
            // 100-block cube around the centre.
            AABB searchArea = new AABB(
                    center.m_7918_(-radius, -radius, -radius),
                    center.m_7918_(radius, radius, radius)
            );

            // 使用Predicate过滤
            List<? extends Entity> entities = level.m_142425_(entityType, searchArea, Entity::m_6084_);
            // A null list counts as zero entities, and an exception also counts as zero, which
            // lets spawning go ahead.
            return entities != null ? entities.size() : 0;

        } catch (Exception e) {
            LOGGER.error("统计附近实体时发生异常: {}", e.getMessage());
            return 0;
        }
    }

    /**
     * 使用SafeEntitySystem安全地生成实体
     */
    private boolean spawnEntityAt(ServerLevel level, EntityType<?> entityType, BlockPos pos) {
        try {
            if (entityType == null || pos == null) {
                return false;
            }

            // 直接生成实体
            Entity entity = entityType.m_20615_(level);
            // A null from m_20615_ counts as a failed spawn. The entity is registered with
            // SafeEntitySystem before it is placed and added, and is removed again below if the
            // level rejects it.
            if (entity == null) {
                return false;
            }

            // 注册实体到SafeEntitySystem
            SafeEntitySystem.registerEntity(entity);

            // 设置实体位置和角度
            entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            // The entity stands at the block centre in x and z (+0.5) and at the block's floor
            // height; the angle passed to m_146922_ is a value from m_188501_ scaled by 360.
            entity.m_146922_(level.f_46441_.m_188501_() * 360.0F);

            // 添加到世界
            boolean success = level.m_7967_(entity);

            // Undoes the early registration when m_7967_ returns false, so a rejected entity does
            // not stay in the registry.
            if (!success) {
                // 如果添加失败，从SafeEntitySystem中移除
                SafeEntitySystem.removeEntityFromRegistry(entity);
            }

            return success;

        } catch (Exception e) {
            LOGGER.error("生成实体时发生异常: {}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * 验证世界是否适合刷怪
     */
    private boolean validateLevel(ServerLevel level) {
        if (level == null) {
            return false;
        }

        // 检查游戏规则
        if (!level.m_46469_().m_46207_(RULE_DOMOBSPAWNING)) {
            // When this game rule is false the level is skipped entirely, including for the force
            // command.
            return false;
        }

        // 检查是否有玩家
        List<ServerPlayer> players = level.m_6907_();
        // No players means no centre to spawn around.
        return players != null && !players.isEmpty();
    }

    /**
     * 验证刷怪配置
     */
    private boolean validateConfig(SpawnConfig config) {
        if (config == null || config.entityType == null) {
            return false;
        }

        // A non-positive interval, maxCount or spawnCount disables the config, which also keeps
        // SpawnTimer intervals at 1 or more and toSpawn above zero in an empty area.
        if (config.spawnInterval <= 0 || config.maxCount <= 0 || config.spawnCount <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 优化的随机玩家选择：避免额外的列表复制
     */
    private ServerPlayer getRandomPlayer(ServerLevel level) {
        List<ServerPlayer> players = level.m_6907_();
        if (players.isEmpty()) {
            return null;
        }

        // The index is drawn from m_188503_(size) over the live player list, so no copy is made.
        return players.get(level.f_46441_.m_188503_(players.size()));
    }

    /**
     * 缓存阶段信息，减少对ReignProgressData的调用
     */
    private int getCachedPhase(ServerLevel level) {
        PhaseCache cache = phaseCache.get(level);
        // The level's m_46467_ value is the clock against which cache age is measured.
        long currentTick = level.m_46467_();

        // 如果缓存存在且是最近100 tick内的，使用缓存
        if (cache != null && (currentTick - cache.lastUpdateTick) <= SPAWN_CHECK_INTERVAL) {
            // A cached phase at most SPAWN_CHECK_INTERVAL behind the current value is reused, so a
            // phase change can reach the spawner up to that many ticks late.
            return cache.phase;
        }

        // 否则重新获取并缓存
        int phase = ReignProgressData.getPhase(level);
        // Stores this read's time, so the next fresh read comes once the clock has moved more than
        // 100 past it.
        phaseCache.put(level, new PhaseCache(phase, currentTick));
        return phase;
    }

    // ==================== 初始化方法 ====================

    /**
     * 懒加载初始化
     */
    private void lazyInitialize() {
        // Either flag ends the call, so after one failed try nothing runs again until reload
        // clears both.
        if (initialized || initializationAttempted) {
            return;
        }

        // Set before any work so that an exception part way through still counts as an attempt.
        initializationAttempted = true;
        try {
            LOGGER.info("开始初始化 EntitySpawnManager...");
            LOGGER.info("玩家安全距离: {} 格", PLAYER_SAFE_DISTANCE);

            // 确保SafeEntitySystem已初始化（作为后备）
            SafeEntitySystem.initialize();

            // 初始化默认配置
            initializeDefaultConfigs();

            // 预验证所有实体类型
            validateAllEntityTypes();

            // initializeDefaultConfigs catches its own exceptions, so a failure while building the
            // table still reaches this line and leaves whatever configs were registered before it.
            initialized = true;
            LOGGER.info("EntitySpawnManager 初始化完成，总配置数: {}", getTotalConfigCount());

        } catch (Exception e) {
            LOGGER.error("EntitySpawnManager 初始化失败: {}", e.getMessage(), e);
        }
    }

    // ==================== 刷怪配置初始化 ====================
    /**
     * 初始化默认刷怪配置
     */
    private void initializeDefaultConfigs() {
        // Registers configs for phases 0 to 10 in order; the arguments are entity type, interval
        // in checks, maxCount, spawnCount, probability, location and ignoreLight.
        LOGGER.info("开始加载刷怪配置...");

        // Any exception stops registration at that point; configs already added stay in the table.
        try {
            // 阶段0
            registerSpawnConfig(0, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    25, 8, 1, 1.0f, SpawnLocation.BOTH, false)); // 每25次检查1只，最多8只
            // With one check every 100 ticks, an interval of 25 means a try about every 2,500
            // ticks per level while this phase holds.
            registerSpawnConfig(0, new SpawnConfig(CreatureRegister.SOURCE_BUG.get(),
                    25, 15, 3, 1.0f, SpawnLocation.BOTH, false)); // 每25次检查3只，最多15只

            // 阶段1
            registerSpawnConfig(1, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    27, 10, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(1, new SpawnConfig(CreatureRegister.SOURCE_BUG.get(),
                    25, 10, 3, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(1, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 14, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(1, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(1, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(1, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));

            // 阶段2
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    30, 10, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.SOURCE_BUG.get(),
                    30, 15, 3, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.INFECTION_PIG.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(2, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));

            // 阶段3
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    30, 10, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.SOURCE_BUG.get(),
                    30, 15, 3, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 14, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            // This second INFECTION_COW entry has the same key as the one above, so one timer is
            // advanced once by each entry per pass; it therefore crosses its interval about twice
            // as often, and only one entry fires per crossing since the timer restarts before the
            // other's turn.
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(3, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    80, 3, 1, 1.0f, SpawnLocation.BOTH, false));

            // 阶段4
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    30, 10, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.SOURCE_BUG.get(),
                    35, 10, 3, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    75, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.DEEP_HUAMN.get(),
                    45, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(4, new SpawnConfig(CreatureRegister.PI_JING_SHOU.get(),
                    45, 9, 1, 1.0f, SpawnLocation.BOTH, false));

            // 阶段5
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.SMALL_TUXISHOU.get(),
                    50, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    70, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.DEEP_HUAMN.get(),
                    50, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.CORRUPTED_VANGUARD.get(),
                    102, 4, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.INFECTED_IRON_GOLEM.get(),
                    82, 3, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(5, new SpawnConfig(CreatureRegister.PI_JING_SHOU.get(),
                    75, 9, 1, 1.0f, SpawnLocation.BOTH, false));

            // 阶段6
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    35, 4, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.SMALL_TUXISHOU.get(),
                    75, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            // A probability above 1.0 behaves like 1.0, because trySpawnMobs rolls only for values
            // below 1.0.
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    65, 9, 2, 4.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.DEEP_HUAMN.get(),
                    40, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.CORRUPTED_VANGUARD.get(),
                    97, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.INFECTED_IRON_GOLEM.get(),
                    92, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(6, new SpawnConfig(CreatureRegister.PI_JING_SHOU.get(),
                    45, 9, 1, 1.0f, SpawnLocation.BOTH, false));

            // 阶段7
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.TU_XI_SHOU.get(),
                    90, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    63, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.DECAYER.get(),
                    75, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.CORRUPTED_VANGUARD.get(),
                    82, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.INFECTED_IRON_GOLEM.get(),
                    82, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.POISONOUS_BEAST.get(),
                    85, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            // An interval of 1000 checks is about 100,000 ticks between tries per level, with at
            // most 3 nearby.
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.TOWER.get(),
                    1000, 3, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.DEEP_HUAMN.get(),
                    45, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(7, new SpawnConfig(CreatureRegister.PI_JING_SHOU.get(),
                    65, 9, 2, 1.0f, SpawnLocation.BOTH, false));

            // 阶段8
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    40, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    35, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    35, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    35, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    35, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    35, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.TU_XI_SHOU.get(),
                    80, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.DECAYER.get(),
                    72, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    72, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.CORRUPTED_VANGUARD.get(),
                    92, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.INFECTED_IRON_GOLEM.get(),
                    82, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.POISONOUS_BEAST.get(),
                    74, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.TOWER.get(),
                    900, 3, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.DEEP_HUAMN.get(),
                    45, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.PI_JING_SHOU.get(),
                    45, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(8, new SpawnConfig(CreatureRegister.SMALL_TUXISHOU.get(),
                    45, 9, 2, 1.0f, SpawnLocation.BOTH, false));

            // 阶段9
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    40, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    35, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    35, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    35, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    35, 15, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    35, 12, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.TU_XI_SHOU.get(),
                    72, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            // An interval of 280 checks with maxCount 2 keeps this type rare even when it fires.
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.HEAVY_GUARD.get(),
                    280, 2, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    55, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.DECAYER.get(),
                    60, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.INFECTED_IRON_GOLEM.get(),
                    60, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.CORRUPTED_VANGUARD.get(),
                    60, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.POISONOUS_BEAST.get(),
                    49, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            // Because timers ignore the phase, a TOWER timer created during phase 8 keeps its
            // interval of 900 after the level moves to phase 9, until reload clears the timers.
            registerSpawnConfig(9, new SpawnConfig(CreatureRegister.TOWER.get(),
                    60, 3, 1, 1.0f, SpawnLocation.BOTH, false));

            // 阶段10
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.BOOLY_MEAT.get(),
                    35, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.SIM_HUMAN.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.INFECTION_COW.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.INFECTION_SHEEP.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.INFECTION_VILLAGER.get(),
                    30, 10, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.TU_XI_SHOU.get(),
                    60, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.INFECTED_ENDERMAN.get(),
                    55, 9, 2, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.HEAVY_GUARD.get(),
                    250, 3, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.DECAYER.get(),
                    52, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.INFECTED_IRON_GOLEM.get(),
                    52, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.CORRUPTED_VANGUARD.get(),
                    52, 9, 1, 1.0f, SpawnLocation.BOTH, false));
            registerSpawnConfig(10, new SpawnConfig(CreatureRegister.TOWER.get(),
                    60, 3, 1, 1.0f, SpawnLocation.BOTH, false));

            // The total counts entries, so repeated entries for one type count separately.
            LOGGER.info("刷怪配置加载完成，总计 {} 个配置", getTotalConfigCount());

        } catch (Exception e) {
            LOGGER.error("加载刷怪配置时发生异常: {}", e.getMessage(), e);
        }
    }

    /**
     * 获取配置总数
     */
    private int getTotalConfigCount() {
        // Sums list sizes across all phases; its only uses are the two log lines during
        // initialization.
        int total = 0;
        for (List<SpawnConfig> configs : phaseSpawnConfigs.values()) {
            total += configs.size();
        }
        return total;
    }

    /**
     * 预验证所有实体类型
     */
    private void validateAllEntityTypes() {
        // A set, so each type is listed once although most recur across phases.
        Set<EntityType<?>> entityTypes = new HashSet<>();

        // 收集所有实体类型
        for (List<SpawnConfig> configs : phaseSpawnConfigs.values()) {
            for (SpawnConfig config : configs) {
                if (config.entityType != null) {
                    entityTypes.add(config.entityType);
                }
            }
        }

        LOGGER.info("开始验证 {} 个实体类型...", entityTypes.size());

        // 验证每个实体类型
        for (EntityType<?> type : entityTypes) {
            // Only logs each type's registry key at debug level; no config is rejected here.
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            LOGGER.debug("验证实体类型: {} -> {}", id, type != null);
        }

        LOGGER.info("实体类型验证完成");
    }

    /**
     * 注册刷怪配置
     */
    private void registerSpawnConfig(int phase, SpawnConfig config) {
        // Null configs or types are skipped with a warning, so a phase may end up with fewer
        // entries than listed.
        if (config == null || config.entityType == null) {
            LOGGER.warn("尝试注册无效的刷怪配置");
            return;
        }

        // Each phase's list is created on first use and keeps registration order, which is the
        // order processSpawnConfigs walks it.
        phaseSpawnConfigs.computeIfAbsent(phase, k -> new ArrayList<>(10)).add(config);
    }

    /**
     * 获取阶段配置
     */
    private List<SpawnConfig> getPhaseConfigs(int phase) {
        // Returns the stored list for the phase itself, not a copy.
        return phaseSpawnConfigs.getOrDefault(phase, Collections.emptyList());
    }

    /**
     * 世界卸载时清理缓存
     */
    public void onWorldUnload(Level level) {
        // Non-server levels are ignored; for a server level this drops its timers and cached
        // phase, so its next pass starts every timer from zero.
        if (level instanceof ServerLevel) {
            worldSpawnData.remove(level);
            phaseCache.remove(level);
        }
    }

    // ==================== 数据类 ====================

    /**
     * 世界刷怪数据
     */
    private static class LevelSpawnData {
        /**
         * Keyed by SpawnConfig.getConfigKey(); entries are created on first lookup and removed
         * only when reload clears them or the whole level entry goes.
         */
        private final Map<String, SpawnTimer> timers = new HashMap<>();

        /**
         * computeIfAbsent hands back the stored timer, so changes made by callers persist across
         * passes.
         */
        public SpawnTimer getTimer(String key) {
            return timers.computeIfAbsent(key, k -> new SpawnTimer());
        }

        /**
         * Read by the status command.
         */
        public int getTimerCount() {
            return timers.size();
        }
    }

    /**
     * 优化的刷怪计时器
     */
    private static class SpawnTimer {
        /**
         * Checks counted since the last firing or reset.
         */
        private int timer = 0;
        /**
         * Zero means not set up yet; processSpawnConfigs sets it from the config on first use.
         */
        private int interval = 0;

        /**
         * With interval 3, successive calls return false, false, true, then start over.
         */
        public boolean shouldSpawn() {
            if (interval <= 0) {
                return false;
            }

            // Incremented before comparing, so firing happens on the interval-th call after the
            // timer was zero.
            timer++;
            boolean shouldSpawn = timer >= interval;

            if (shouldSpawn) {
                timer = 0; // 自动重置
            }

            return shouldSpawn;
        }

        /**
         * Used after a successful spawn; the timer is normally already 0 from shouldSpawn.
         */
        public void reset() {
            timer = 0;
        }

        /**
         * 部分重置（用于失败时）
         */
        public void partialReset() {
            // Half the interval rounded down: interval 25 gives 12 and interval 1 gives 0, so the
            // next firing comes after interval minus that many calls.
            timer = Math.max(0, interval / 2);
        }

        /**
         * Clamped to at least 1 so a set timer always fires eventually.
         */
        public void setInterval(int interval) {
            this.interval = Math.max(1, interval);
        }

        public int getInterval() {
            return interval;
        }

        public int getTimer() {
            return timer;
        }
    }

    /**
     * 阶段缓存
     */
    private static class PhaseCache {
        /**
         * Phase as returned by ReignProgressData.getPhase when the cache entry was made.
         */
        final int phase;
        /**
         * The m_46467_ value at that read, compared in getCachedPhase.
         */
        final long lastUpdateTick;

        PhaseCache(int phase, long lastUpdateTick) {
            this.phase = phase;
            this.lastUpdateTick = lastUpdateTick;
        }
    }

    /**
     * 优化的刷怪配置：使用不可变字段，减少内存占用
     */
    public static class SpawnConfig {
        public final EntityType<?> entityType;
        /**
         * Counted in spawn checks, each SPAWN_CHECK_INTERVAL server ticks apart.
         */
        public final int spawnInterval;
        /**
         * Upper bound for entities of this type around the centre player, used by both the
         * crowding check and the batch cap.
         */
        public final int maxCount;
        /**
         * Entities attempted per firing, before the cap from maxCount.
         */
        public final int spawnCount;
        /**
         * Only values below 1.0 cause a roll.
         */
        public final float spawnProbability;
        /**
         * Stored as the enum ordinal and turned back into a SpawnLocation by getSpawnLocation.
         */
        public final byte spawnLocation;
        /**
         * When false, spots with light above 7 are rejected.
         */
        public final boolean ignoreLight;
        /**
         * Built once from entity type id, location ordinal and light flag; interval, counts and
         * probability are not part of it.
         */
        private final String configKey;

        /**
         * @param entityType 实体类型
         * @param spawnInterval 刷怪间隔（刷怪检查次数）
         * @param maxCount 最大生成数量
         * @param spawnCount 每次生成数量
         * @param spawnProbability 生成概率（0.0-1.0）
         * @param spawnLocation 生成位置（地下、地上、两者都可以）
         * @param ignoreLight 是否忽略光亮要求
         */
        public SpawnConfig(EntityType<?> entityType, int spawnInterval, int maxCount,
                           int spawnCount, float spawnProbability,
                           SpawnLocation spawnLocation, boolean ignoreLight) {
            this.entityType = entityType;
            this.spawnInterval = spawnInterval;
            this.maxCount = maxCount;
            this.spawnCount = spawnCount;
            this.spawnProbability = spawnProbability;
            // ordinal() throws on a null spawnLocation, so every config needs a location.
            this.spawnLocation = (byte) spawnLocation.ordinal();
            this.ignoreLight = ignoreLight;

            // 缓存配置键
            this.configKey = (entityType != null ? entityType.m_20675_() : "unknown")
                    + "_" + spawnLocation.ordinal() + "_" + (ignoreLight ? 1 : 0);
        }

        public String getConfigKey() {
            return configKey;
        }

        public SpawnLocation getSpawnLocation() {
            // Maps the stored ordinal back through values(), which builds a new array on every
            // call.
            return SpawnLocation.values()[spawnLocation];
        }
    }

    /**
     * 生成位置类型
     */
    public enum SpawnLocation {
        /**
         * Declaration order matters because SpawnConfig stores ordinal() and puts it into the
         * config key.
         */
        UNDERGROUND,  // 只地下
        SURFACE,      // 只地上
        BOTH          // 地下和地上都可以
    }

    // ==================== 调试命令 ====================

    /**
     * 调试命令
     */
    @Mod.EventBusSubscriber(modid = "syriria")
    public static class DebugCommands {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            // Registers /syriria_spawn with status, force, reload and debug sub-commands; only
            // force and reload carry a permission requirement, m_6761_(2).
            event.getDispatcher().register(
                    Commands.m_82127_("syriria_spawn")
                            .then(Commands.m_82127_("status")
                                    .executes(context -> {
                                        // The player from m_81375_ supplies both the message
                                        // target and the level used below.
                                        ServerPlayer player = context.getSource().m_81375_();
                                        EntitySpawnManager spawner = EntitySpawnManager.getInstance();

                                        player.m_213846_(Component.m_237113_("§6=== 刷怪系统状态 ==="));
                                        player.m_213846_(Component.m_237113_("§f初始化状态: " +
                                                (spawner.initialized ? "§a已完成" : "§c未完成")));
                                        player.m_213846_(Component.m_237113_("§f阶段配置数量: " +
                                                spawner.phaseSpawnConfigs.size()));
                                        player.m_213846_(Component.m_237113_("§f玩家安全距离: §e" + PLAYER_SAFE_DISTANCE + " 格"));

                                        // 显示当前阶段
                                        ServerLevel level = player.m_284548_();
                                        // Reads the phase directly rather than through the
                                        // per-level cache, so it can differ from the phase the
                                        // spawner last used for up to SPAWN_CHECK_INTERVAL ticks.
                                        int phase = ReignProgressData.getPhase(level);
                                        player.m_213846_(Component.m_237113_("§f当前阶段: §e" + phase));

                                        // 显示阶段配置数量
                                        List<SpawnConfig> configs = spawner.getPhaseConfigs(phase);
                                        player.m_213846_(Component.m_237113_("§f当前阶段配置数: §e" + configs.size()));

                                        // 显示每个配置详情
                                        for (SpawnConfig config : configs) {
                                            player.m_213846_(Component.m_237113_("  §7- §f" +
                                                    (config.entityType != null ? config.entityType.m_20675_() : "§cnull") +
                                                    " §8[§7间隔:" + config.spawnInterval + " 最大:" + config.maxCount +
                                                    " 数量:" + config.spawnCount + "§8]"));
                                        }

                                        // 显示活跃计时器数量
                                        LevelSpawnData spawnData = spawner.worldSpawnData.get(level);
                                        // No entry means no pass in this level has yet got past
                                        // the player checks to create its spawn data.
                                        if (spawnData != null) {
                                            player.m_213846_(Component.m_237113_("§f活跃计时器: §e" + spawnData.getTimerCount()));
                                        }

                                        // Returning 1 tells the dispatcher the command succeeded.
                                        return 1;
                                    }))
                            .then(Commands.m_82127_("force")
                                    .requires(source -> source.m_6761_(2))
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().m_81375_();
                                        ServerLevel level = player.m_284548_();
                                        EntitySpawnManager spawner = EntitySpawnManager.getInstance();

                                        long startTime = System.currentTimeMillis();
                                        // Runs one pass for the caller's level right away, outside
                                        // the tick counter; each call advances every current-phase
                                        // timer by one check, just like a scheduled pass.
                                        int spawned = spawner.processLevelSpawning(level);
                                        long elapsedTime = System.currentTimeMillis() - startTime;

                                        player.m_213846_(Component.m_237113_("§a强制刷怪完成，生成: §e" + spawned + " §a个实体 §8(耗时: " + elapsedTime + "ms)"));

                                        return 1;
                                    }))
                            .then(Commands.m_82127_("reload")
                                    .requires(source -> source.m_6761_(2))
                                    .executes(context -> {
                                        EntitySpawnManager spawner = EntitySpawnManager.getInstance();
                                        // Clearing both flags lets lazyInitialize run again; the
                                        // maps are cleared first so the rebuilt table is not
                                        // appended to the old lists and every timer and cached
                                        // phase starts fresh.
                                        spawner.initialized = false;
                                        spawner.initializationAttempted = false;
                                        spawner.phaseSpawnConfigs.clear();
                                        spawner.worldSpawnData.clear();
                                        spawner.phaseCache.clear();

                                        // 重新初始化
                                        spawner.lazyInitialize();

                                        context.getSource().m_288197_(
                                                () -> Component.m_237113_("§a刷怪系统已重新初始化"),
                                                false
                                        );

                                        return 1;
                                    }))
                            .then(Commands.m_82127_("debug")
                                    .then(Commands.m_82127_("on")
                                            .executes(context -> {
                                                context.getSource().m_288197_(
                                                        () -> Component.m_237113_("§a调试模式已启用"),
                                                        false
                                                );
                                                return 1;
                                            }))
                                    .then(Commands.m_82127_("off")
                                            .executes(context -> {
                                                context.getSource().m_288197_(
                                                        () -> Component.m_237113_("§a调试模式已关闭"),
                                                        false
                                                );
                                                return 1;
                                            })))
            );
        }
    }
}
