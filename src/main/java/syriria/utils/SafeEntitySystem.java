/*
 * Keeps a per-UUID registry of entities and per-UUID access counters in two concurrent maps, and
 * wraps entity position reads and caller-supplied actions so that a failure ends in a log entry
 * and a fallback value instead of an exception. Forge events add an entry when an entity joins a
 * level and drop it when it leaves, and validateEntity also registers any entity it has not seen
 * before. Each accessor calls validateEntity first, then records the access, then reads inside
 * try/catch. A NullPointerException during a read or action drops the entity's registry entry and
 * its counters. A separate flag tracks online or offline mode and is refreshed at most once every
 * 30 seconds.
 */
package syriria.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 安全实体访问系统
 * 
 * 专门处理实体的安全访问，防止NullPointerException
 * 
 */
@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SafeEntitySystem {
    
    private static final Logger LOGGER = LogManager.getLogger("SyriRia-SafeEntity");
    
    // 实体注册表
    private static final ConcurrentHashMap<UUID, EntityInfo> entityRegistry = new ConcurrentHashMap<>();
    
    // 网络状态标志
    private static volatile boolean networkOfflineMode = false;
    /**
     * Starts at 0, so the first checkNetworkStatus call always runs, because the current time in
     * milliseconds is far larger than the interval. forceNetworkCheck and resetSystem set it back
     * to 0.
     */
    private static volatile long lastNetworkCheck = 0;
    /**
     * Minimum gap in milliseconds between two checks. If the last check was at 1,000,000 ms, a
     * call at 1,020,000 ms sees a gap of 20,000 and returns early, while a call at 1,030,000 ms
     * runs.
     */
    private static final long NETWORK_CHECK_INTERVAL = 30000; // 30秒检查一次
    
    // 安全访问统计
    private static final ConcurrentHashMap<UUID, AccessStats> accessStats = new ConcurrentHashMap<>();
    
    /**
     * 初始化安全实体系统
     */
    public static void initialize() {
        // Clears both maps before the status check. Clearing does not reset lastNetworkCheck, so
        // the check is skipped if it ran less than 30 seconds earlier.
        LOGGER.info("初始化安全实体系统");
        
        // 清理注册表
        entityRegistry.clear();
        accessStats.clear();
        
        // 初始化网络状态检查
        checkNetworkStatus();
        
        LOGGER.info("安全实体系统初始化完成");
    }
    
    /**
     * 安全获取实体位置
     * @param entity 实体
     * @return 安全的位置对象
     */
    public static Vec3 getEntityPosition(Entity entity) {
        // A null or invalid entity returns the same Vec3.f_82478_ value as a bad coordinate or a
        // failed read, so callers cannot tell these cases apart from the result.
        if (!validateEntity(entity, "getEntityPosition")) {
            return Vec3.f_82478_; // 返回零向量
        }
        
        UUID entityId = entity.m_20148_();
        // The access is counted only after validation passes, so the entity is already in the
        // registry when its counter is created, and removeEntityFromRegistry later drops both
        // together.
        updateAccessStats(entityId);
        
        try {
            // 安全访问实体的各个坐标
            double x = entity.m_20185_();
            double y = entity.m_20186_();
            double z = entity.m_20189_();
            
            // 额外验证坐标值的有效性
            if (!isValidCoordinate(x, y, z)) {
                LOGGER.warn("实体 {} 位置包含无效值: {}, {}, {}", entityId, x, y, z);
                return Vec3.f_82478_;
            }
            
            return new Vec3(x, y, z);
            
        } catch (NullPointerException e) {
            LOGGER.error("获取实体位置时发生NPE: {}", e.getMessage());
            removeEntityFromRegistry(entity);
            return Vec3.f_82478_;
        } catch (Exception e) {
            LOGGER.error("获取实体位置时发生异常: {}", e.getMessage());
            return Vec3.f_82478_;
        }
    }
    
    /**
     * 安全获取实体方块位置
     * @param entity 实体
     * @return 安全的方块位置对象
     */
    public static net.minecraft.core.BlockPos getEntityBlockPosition(Entity entity) {
        if (!validateEntity(entity, "getEntityBlockPosition")) {
            return net.minecraft.core.BlockPos.f_121853_; // 返回零点坐标
        }
        
        UUID entityId = entity.m_20148_();
        updateAccessStats(entityId);
        
        try {
            net.minecraft.core.BlockPos pos = entity.m_20183_();
            // A null result from m_20183_ is replaced by BlockPos.f_121853_, so callers never
            // receive null.
            return pos != null ? pos : net.minecraft.core.BlockPos.f_121853_;
            
        } catch (NullPointerException e) {
            LOGGER.error("获取实体方块位置时发生NPE: {}", e.getMessage());
            removeEntityFromRegistry(entity);
            return net.minecraft.core.BlockPos.f_121853_;
        } catch (Exception e) {
            LOGGER.error("获取实体方块位置时发生异常: {}", e.getMessage());
            return net.minecraft.core.BlockPos.f_121853_;
        }
    }
    
    /**
     * 验证实体的有效性
     * @param entity 实体对象
     * @param context 调用上下文
     * @return 是否有效
     */
    public static boolean validateEntity(Entity entity, String context) {
        // Returns false for null without touching either map.
        if (entity == null) {
            LOGGER.warn("实体为null [上下文: {}]", context);
            return false;
        }
        
        UUID entityId = entity.m_20148_();
        
        // 检查注册表
        if (!entityRegistry.containsKey(entityId)) {
            registerEntity(entity);
        }
        
        // 检查实体状态
        try {
            // The entity counts as valid only when m_6084_ returns true and m_213877_ returns
            // false. Otherwise the entry, whether just added or already present, is removed along
            // with its counters.
            if (!entity.m_6084_() || entity.m_213877_()) {
                LOGGER.debug("实体 {} 不存活或已移除", entityId);
                removeEntityFromRegistry(entity);
                return false;
            }
            
            return true;
            
        } catch (NullPointerException e) {
            LOGGER.error("检查实体状态时发生NPE: {}", e.getMessage());
            removeEntityFromRegistry(entity);
            return false;
        } catch (Exception e) {
            // Unlike the NPE branch, this returns false but keeps the registry entry.
            LOGGER.error("检查实体状态时发生异常: {}", e.getMessage());
            return false;
        }
    }
    
    /**
     * 验证坐标值的有效性
     * @param x X坐标
     * @param y Y坐标
     * @param z Z坐标
     * @return 是否有效
     */
    private static boolean isValidCoordinate(double x, double y, double z) {
        // 检查NaN值
        if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) {
            return false;
        }
        
        // 检查无限值
        if (Double.isInfinite(x) || Double.isInfinite(y) || Double.isInfinite(z)) {
            return false;
        }
        
        // 检查合理范围（Minecraft世界边界）
        final double MAX_COORDINATE = 30000000.0;
        // Each axis is checked separately against 30,000,000. For example, x = 30,000,000.0
        // passes, but x = 30,000,000.5 or y = -30,000,001 fails.
        if (Math.abs(x) > MAX_COORDINATE || Math.abs(y) > MAX_COORDINATE || Math.abs(z) > MAX_COORDINATE) {
            return false;
        }
        
        return true;
    }
    
    /**
     * 注册实体到系统
     * @param entity 实体
     */
    public static void registerEntity(Entity entity) {
        if (entity == null) {
            LOGGER.warn("尝试注册null实体");
            return;
        }
        
        UUID entityId = entity.m_20148_();
        
        // 如果已经注册，更新信息
        EntityInfo info = entityRegistry.get(entityId);
        // Registering an existing UUID again keeps the first EntityInfo, so its type and
        // registration time stay as they were and only the last update time moves forward.
        if (info != null) {
            info.update(entity);
        } else {
            entityRegistry.put(entityId, new EntityInfo(entity));
        }
    }
    
    /**
     * 从注册表中移除实体
     * @param entity 实体
     */
    public static void removeEntityFromRegistry(Entity entity) {
        if (entity == null) return;
        
        UUID entityId = entity.m_20148_();
        EntityInfo removed = entityRegistry.remove(entityId);
        
        // Counters are dropped only when a registry entry was actually removed. A counter whose
        // UUID has no registry entry survives this call.
        if (removed != null) {
            accessStats.remove(entityId);
        }
    }
    
    /**
     * 检查网络状态
     */
    private static void checkNetworkStatus() {
        long currentTime = System.currentTimeMillis();
        
        // 限制检查频率
        if (currentTime - lastNetworkCheck < NETWORK_CHECK_INTERVAL) {
            return;
        }
        
        lastNetworkCheck = currentTime;
        
        try {
            // 不做实际检查，直接视为在线模式
            networkOfflineMode = false;
            LOGGER.info("网络状态检查: 在线模式");
            
        } catch (Exception e) {
            // 网络连接失败，切换到离线模式
            networkOfflineMode = true;
            // Besides logging, this branch sets two JVM-wide system properties that stay set for
            // the life of the process. resetSystem clears the flag but not these properties.
            LOGGER.warn("网络连接异常，切换到离线模式: {}", e.getMessage());
            
            // 设置离线模式参数
            System.setProperty("minecraft.disableMultiplayer", "true");
            System.setProperty("minecraft.skipServerCheck", "true");
        }
    }
    
    /**
     * 检查是否处于离线模式
     * @return 是否离线
     */
    public static boolean isOfflineMode() {
        return networkOfflineMode;
    }
    
    /**
     * 强制网络状态检查
     */
    public static void forceNetworkCheck() {
        // Zeroing the timestamp bypasses the 30-second limit, so the check below runs at once.
        lastNetworkCheck = 0; // 重置检查时间
        checkNetworkStatus();
    }
    
    /**
     * 更新访问统计
     * @param entityId 实体UUID
     */
    private static void updateAccessStats(UUID entityId) {
        // computeIfAbsent creates the counter atomically on a UUID's first access. The increment
        // and time update that follow act on the shared AccessStats object without locking.
        AccessStats stats = accessStats.computeIfAbsent(entityId, k -> new AccessStats());
        stats.incrementAccess();
        stats.setLastAccessTime(System.currentTimeMillis());
    }
    
    /**
     * 获取实体访问统计信息
     * @param entityId 实体UUID
     * @return 统计信息字符串
     */
    public static String getEntityStats(UUID entityId) {
        AccessStats stats = accessStats.get(entityId);
        if (stats == null) {
            return "无统计信息";
        }
        
        // %tT formats the stored milliseconds as hour:minute:second in the JVM's default time
        // zone, giving for example "访问次数: 3, 最后访问: 14:05:09".
        return String.format("访问次数: %d, 最后访问: %tT", 
            stats.getAccessCount(),
            stats.getLastAccessTime()
        );
    }
    
    /**
     * 获取活跃实体数量
     * @return 活跃实体数
     */
    public static int getActiveEntityCount() {
        // Counts every registry entry, including entities registered but not checked since. An
        // entry stays until its entity leaves, fails validation or ages out.
        return entityRegistry.size();
    }
    
    /**
     * 清理旧的实体信息
     */
    public static void cleanupOldEntities() {
        long currentTime = System.currentTimeMillis();
        // If the current time is 1,000,000 ms, the threshold is 700,000 ms. An entry last updated
        // at 640,000 ms is removed, and one updated at 760,000 ms is kept.
        long cleanupThreshold = currentTime - 300000; // 5分钟未更新的实体
        
        Iterator<Map.Entry<UUID, EntityInfo>> iterator = entityRegistry.entrySet().iterator();
        int cleaned = 0;
        
        while (iterator.hasNext()) {
            Map.Entry<UUID, EntityInfo> entry = iterator.next();
            EntityInfo info = entry.getValue();
            
            if (info.getLastUpdateTime() < cleanupThreshold) {
                // ConcurrentHashMap supports removal through its entry-set iterator, and the loop
                // does not throw ConcurrentModificationException when other threads change the
                // map.
                iterator.remove();
                cleaned++;
                
                // 清理相关统计
                accessStats.remove(entry.getKey());
            }
        }
        
        if (cleaned > 0) {
            LOGGER.debug("清理了 {} 个旧实体", cleaned);
        }
    }
    
    /**
     * 实体加入世界事件处理
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (event.getEntity() == null) return;
        
        Entity entity = event.getEntity();
        // Joining a level registers the entity or, if its UUID is already known, refreshes its
        // last update time. Apart from direct registerEntity calls, this is the only way an
        // entry's age is reset.
        registerEntity(entity);
    }
    
    /**
     * 实体离开世界事件处理
     */
    @SubscribeEvent
    public static void onEntityLeaveWorld(EntityLeaveLevelEvent event) {
        if (event.getEntity() == null) return;
        
        Entity entity = event.getEntity();
        // Leaving a level removes both the registry entry and the access counters for that UUID.
        removeEntityFromRegistry(entity);
    }
    
    /**
     * 实体信息类
     */
    private static class EntityInfo {
        private final UUID entityId;
        private final EntityType<?> entityType;
        private final String entityTypeName;
        private long registrationTime;
        private long lastUpdateTime;
        
        /**
         * Captures the UUID, the type and the type's m_20675_ value once. The entity itself is not
         * stored, so the entry holds no reference to it.
         */
        public EntityInfo(Entity entity) {
            this.entityId = entity.m_20148_();
            this.entityType = entity.m_6095_();
            this.entityTypeName = entity.m_6095_().m_20675_();
            this.registrationTime = System.currentTimeMillis();
            this.lastUpdateTime = registrationTime;
        }
        
        /**
         * The entity argument is not read; only the timestamp changes.
         */
        public void update(Entity entity) {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        
        // Getter方法
        public UUID getEntityId() { return entityId; }
        public EntityType<?> getEntityType() { return entityType; }
        public String getEntityTypeName() { return entityTypeName; }
        public long getRegistrationTime() { return registrationTime; }
        public long getLastUpdateTime() { return lastUpdateTime; }
        
        @Override
        public String toString() {
            return String.format("EntityInfo{id=%s, type=%s, registered=%tT}", 
                entityId, entityTypeName, registrationTime);
        }
    }
    
    /**
     * 访问统计类
     */
    private static class AccessStats {
        /**
         * Plain fields that updateAccessStats reads and writes without synchronization.
         */
        private int accessCount;
        private long lastAccessTime;
        
        public AccessStats() {
            this.accessCount = 0;
            this.lastAccessTime = 0;
        }
        
        public void incrementAccess() {
            this.accessCount++;
        }
        
        public void setLastAccessTime(long time) {
            this.lastAccessTime = time;
        }
        
        public int getAccessCount() { return accessCount; }
        public long getLastAccessTime() { return lastAccessTime; }
    }
    
    /**
     * 安全实体操作接口
     */
    @FunctionalInterface
    public interface EntityOperation {
        void execute(Entity entity);
    }
    
    /**
     * 安全执行实体操作
     * @param entity 实体
     * @param operation 操作
     * @param context 上下文
     */
    public static void safeEntityOperation(Entity entity, EntityOperation operation, String context) {
        // If validation fails, the operation is not invoked, and nothing is logged here beyond
        // what validateEntity logs.
        if (!validateEntity(entity, context)) {
            return;
        }
        
        try {
            operation.execute(entity);
        } catch (NullPointerException e) {
            // A NullPointerException drops the entity from the registry whether it came from the
            // entity or from the operation's own code.
            LOGGER.error("实体操作NPE [{}]: {}", context, e.getMessage());
            removeEntityFromRegistry(entity);
        } catch (Exception e) {
            LOGGER.error("实体操作异常 [{}]: {} - {}", context, e.getClass().getSimpleName(), e.getMessage());
        }
    }
    
    /**
     * 批量安全实体操作
     * @param entities 实体集合
     * @param operation 操作
     * @param context 上下文
     */
    public static void safeBatchEntityOperation(Collection<Entity> entities, EntityOperation operation, String context) {
        // A null or empty collection returns without logging.
        if (entities == null || entities.isEmpty()) {
            return;
        }
        
        int success = 0;
        int failed = 0;
        
        for (Entity entity : entities) {
            // Unlike safeEntityOperation, an exception here, including a NullPointerException, is
            // only logged and counted as failed, and the registry entry stays. Null elements count
            // as failed through validateEntity.
            try {
                if (validateEntity(entity, context)) {
                    operation.execute(entity);
                    success++;
                } else {
                    failed++;
                }
            } catch (Exception e) {
                LOGGER.warn("批量操作中单个实体失败 [{}]: {}", context, e.getMessage());
                failed++;
            }
        }
        
        // The totals are not returned, so this debug log is the only place they appear.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("批量操作完成 [{}]: 成功 {}, 失败 {}", context, success, failed);
        }
    }
    
    /**
     * 获取系统状态信息
     * @return 状态信息字符串
     */
    public static String getSystemStatus() {
        StringBuilder sb = new StringBuilder();
        sb.append("=== 安全实体系统状态 ===\n");
        sb.append("网络模式: ").append(networkOfflineMode ? "离线" : "在线").append("\n");
        sb.append("活跃实体数: ").append(entityRegistry.size()).append("\n");
        sb.append("访问统计数: ").append(accessStats.size()).append("\n");
        
        // 显示前10个实体信息
        int count = 0;
        for (Map.Entry<UUID, EntityInfo> entry : entityRegistry.entrySet()) {
            // count++ compares before it increments, so ten entries are printed and the eleventh
            // stops the loop. Which ten appear follows the map's iteration order, which
            // ConcurrentHashMap does not specify.
            if (count++ >= 10) break;
            EntityInfo info = entry.getValue();
            sb.append(String.format("  %s: %s (注册: %tT)\n", 
                entry.getKey(), 
                info.getEntityTypeName(), 
                info.getRegistrationTime()
            ));
        }
        
        return sb.toString();
    }
    
    /**
     * 重置系统
     */
    public static void resetSystem() {
        // Unlike initialize, this resets the network flag and check time but does not run a check,
        // so the next checkNetworkStatus call runs immediately.
        entityRegistry.clear();
        accessStats.clear();
        networkOfflineMode = false;
        lastNetworkCheck = 0;
        LOGGER.info("安全实体系统已重置");
    }
}
