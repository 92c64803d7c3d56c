/*
 * Sets and reads a LivingEntity's health by writing a synced data entry directly. The accessor for
 * that entry is found through reflection on LivingEntity and cached in two static fields shared by
 * every method. initializeHealthDataAccessor tries three sources in order: a field named
 * DATA_HEALTH_ID, then a declared EntityDataAccessor field whose serializer is f_135029_, then a
 * newly built accessor with a fixed id. customSetHealth writes the value, calls m_21153_ for
 * players and then runs triggerHealthUpdates, which can invoke m_6667_ once health reaches zero.
 * resetDataAccessorCache clears the cache so the next call repeats the lookup.
 */
package syriria.unit.methodUnit;

import java.lang.reflect.Field;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityUnit {
    private static final Logger LOGGER = LogManager.getLogger();
    // 缓存 DATA_HEALTH_ID 引用
    private static EntityDataAccessor<Float> HEALTH_DATA_ACCESSOR = null;
    /**
     * The shortcut in initializeHealthDataAccessor needs this flag true and the accessor non-null;
     * resetDataAccessorCache clears both.
     */
    private static boolean dataAccessorInitialized = false;

    public static boolean customSetHealth(LivingEntity entity, float newHealth) {
        if (entity == null) return false;

        // Every write and read goes through the cached accessor, so it has to be resolved first.
        if (!initializeHealthDataAccessor()) return false;

        try {
            // 1. 通过SynchedEntityData设置生命值（核心方法）
            SynchedEntityData entityData = entity.m_20088_();
            float beforeValue = entityData.m_135370_(HEALTH_DATA_ACCESSOR);
            // Negative input is stored as 0, and the check below compares against that stored
            // value.
            entityData.m_135381_(HEALTH_DATA_ACCESSOR, Math.max(0, newHealth));
            // The value is read back so the result compares what was actually stored, not what was
            // requested.
            float afterValue = entityData.m_135370_(HEALTH_DATA_ACCESSOR);
            entity.m_21223_();;

            // 2. 对于玩家，同步调用setHealth
            if (entity instanceof Player player) {
                // Players also go through m_21153_ with the stored value; a ServerPlayer gets a
                // second call inside triggerHealthUpdates.
                player.m_21153_(afterValue);
            }

            // 3. 触发必要的更新
            triggerHealthUpdates(entity, afterValue);

            // Success means the stored value is within 0.01 of the clamped input: -5 stores 0, so
            // 0 is compared with 0 and the result is true.
            return Math.abs(afterValue - Math.max(0, newHealth)) < 0.01f;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化 DATA_HEALTH_ID 访问器（多种方法尝试）
     */
    private static boolean initializeHealthDataAccessor() {
        if (dataAccessorInitialized && HEALTH_DATA_ACCESSOR != null) return true;

        try {
            // 方法1: 通过反射获取 LivingEntity.DATA_HEALTH_ID
            Field dataHealthField = LivingEntity.class.getDeclaredField("DATA_HEALTH_ID");
            dataHealthField.setAccessible(true);
            // get(null) reads a static field. A missing field throws here and control falls to the
            // next source.
            HEALTH_DATA_ACCESSOR = (EntityDataAccessor<Float>) dataHealthField.get(null);
            dataAccessorInitialized = true;
            return true;
        } catch (Exception e) {
            // 尝试其他方法...
        }

        try {
            // 方法2: 尝试在 LivingEntity 中查找其他 EntityDataAccessor<Float>
            Field[] allFields = LivingEntity.class.getDeclaredFields();
            for (Field field : allFields) {
                // Only fields declared with the exact type EntityDataAccessor are considered. Any
                // exception inside the loop ends this whole attempt and moves on to the third
                // source.
                if (field.getType() == EntityDataAccessor.class) {
                    field.setAccessible(true);
                    EntityDataAccessor<?> accessor = (EntityDataAccessor<?>) field.get(null);

                    // 通过字段序列化器类型来猜测
                    if (accessor.m_135016_() == EntityDataSerializers.f_135029_) {
                        try {
                            @SuppressWarnings("unchecked")
                            EntityDataAccessor<Float> floatAccessor = (EntityDataAccessor<Float>) accessor;
                            HEALTH_DATA_ACCESSOR = floatAccessor;
                            dataAccessorInitialized = true;
                            return true;
                        } catch (Exception ignored) {}
                    }
                }
            }
        } catch (Exception e) {
            // 继续尝试其他方法
        }

        try {
            // 方法3: 手动创建一个新的 EntityDataAccessor（风险较高）
            final int DEFAULT_HEALTH_DATA_ID = 255;

            // Reached only when both lookups fail. Once cached, this accessor serves every later
            // call until resetDataAccessorCache runs.
            HEALTH_DATA_ACCESSOR = new EntityDataAccessor<>(DEFAULT_HEALTH_DATA_ID,
                    EntityDataSerializers.f_135029_);
            dataAccessorInitialized = true;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 触发生命值相关更新
     */
    private static void triggerHealthUpdates(LivingEntity entity, float newHealth) {


        // 1. 检查死亡
        if (newHealth <= 0 && !entity.m_213877_()) {
            // m_6667_ runs only when the new value is zero or less and m_213877_() is false, with
            // a source taken from m_269291_().m_269264_().
            entity.m_6667_(entity.m_269291_().m_269264_());
        }

        // 2. 重置相关计时
        entity.f_20917_ = 0;
        entity.f_20916_ = 0;
        entity.f_20919_ = 0;

        // 3. 服务端玩家的额外处理
        if (entity instanceof ServerPlayer player) {
            // A ServerPlayer receives m_21153_ here as well as in customSetHealth, and then the
            // m_9953_ call on f_8906_.
            player.m_21153_(newHealth);
            player.f_8906_.m_9953_();
        }
    }

    /**
     * 带安全检查的设置方法
     */
    public static boolean customSetHealthSafely(LivingEntity entity, float newHealth, float maxHealth) {
        // 限制生命值范围
        float clampedHealth = Math.max(0, Math.min(newHealth, maxHealth));
        // Clamping happens before the call: 25 with max 20 stores 20, and -3 stores 0. A negative
        // maxHealth also ends at 0, because max(0, …) is applied last.
        return customSetHealth(entity, clampedHealth);
    }
    /**
     * 专门用于玩家的方法
     */
    public static boolean customSetPlayerHealth(Player player, float newHealth) {
        if (player == null) return false;

        boolean success = customSetHealth(player, newHealth);
        if (success) {
            // On success, m_21153_ is called again with the unclamped argument, followed by
            // m_6210_.
            player.m_21153_(newHealth);
            player.m_6210_();
        }
        return success;
    }

    /**
     * 通过 SynchedEntityData 直接获取生命值
     */
    public static float getHealthViaSynchedData(LivingEntity entity) {
        // Returns 0.0 for a null entity or when no accessor could be resolved.
        if (entity == null || !initializeHealthDataAccessor()) return 0.0f;

        try {
            return entity.m_20088_().m_135370_(HEALTH_DATA_ACCESSOR);
        } catch (Exception e) {
            // If the synced read throws, the value of m_21223_() is returned instead.
            return entity.m_21223_();
        }
    }

    /**
     * 重置缓存
     */
    public static void resetDataAccessorCache() {
        // The next call to any health method will run the three-step lookup again.
        HEALTH_DATA_ACCESSOR = null;
        dataAccessorInitialized = false;
    }
}
