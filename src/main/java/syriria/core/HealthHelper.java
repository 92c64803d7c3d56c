/*
 * Writes an entity's health straight into a float field found by reflection, falling back to
 * m_21153_ when no field is found or the write throws. setHealthSafe clamps the value and passes
 * it to setHealthBypass, which logs, writes and then, for non-positive health, may hand off to
 * handleCustomDeath. The field lookup runs again on every call, because nothing is cached.
 */
package syriria.core;

import java.lang.reflect.Field;

import net.minecraft.world.entity.LivingEntity;

public class HealthHelper {
    // 启用调试输出
    private static final boolean DEBUG = true;
    private static final float MAX_HEALTH = 10000.0F;

    /**
     * 直接修改实体血量（绕过所有原版安全检查）
     */
    public static void setHealthBypass(LivingEntity entity, float health) {
        // DEBUG is a constant true, so every call prints the entity's m_7755_ string and the
        // requested value.
        if (DEBUG) {
            System.out.println("[HealthHelper] Setting health bypass: " +
                    entity.m_7755_().getString() + " -> " + health);
        }

        // 先用反射写入，失败时回退到原版方法
        setHealthDirectly(entity, health);

        // 触发自定义死亡处理
        if (health <= 0 && !entity.m_9236_().m_5776_()) {
            // Runs only when the level's m_5776_ is false, and zero counts here as well as
            // negative values.
            handleCustomDeath(entity, health);
        }
    }

    /**
     * 反射直接修改血量字段
     */
    private static void setHealthDirectly(LivingEntity entity, float health) {
        try {
            // 尝试找到血量字段（使用多个可能的字段名）
            Field healthField = findHealthField(entity.getClass());

            if (healthField != null) {
                healthField.setAccessible(true);
                healthField.setFloat(entity, health);
            } else {
                // 如果反射失败，使用原版方法（可能被检查）
                entity.m_21153_(health);
            }
        } catch (Exception e) {
            // Any reflective failure, such as setAccessible or setFloat throwing, is retried
            // through m_21153_, so the value is still applied.
            entity.m_21153_(health);
        }
    }

    /**
     * 查找血量字段（适配不同映射）
     */
    private static Field findHealthField(Class<?> clazz) {
        // 可能的字段名列表
        String[] possibleNames = {
                "health", "f_19854_", "field_70150_b",
                "bd",
        };

        // Name order outranks hierarchy depth: each name is tried through the whole superclass
        // chain before the next name, and a field with that name whose type is not float is
        // skipped.
        for (String fieldName : possibleNames) {
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    // getDeclaredField searches one class at a time, so each superclass is tried in turn.
                    Field field = c.getDeclaredField(fieldName);
                    if (field.getType() == float.class) {
                        return field;
                    }
                } catch (NoSuchFieldException e) {
                    // 尝试下一个字段名
                }
            }
        }

        // No field under a known name: the caller falls back to m_21153_.
        return null;
    }

    /**
     * 处理自定义死亡
     */
    private static void handleCustomDeath(LivingEntity entity, float health) {
        // 血量低到 -100 及以下时直接触发死亡
        if (health <= -100.0f) {
            // Example: -50 passes the non-positive check in setHealthBypass but stops here and
            // stays written as -50, while -150 reaches m_6667_.
            entity.m_6667_(entity.m_269291_().m_269264_());
        }
    }

    /**
     * 安全设置血量（带边界检查）
     */
    public static void setHealthSafe(LivingEntity entity, float health) {
        // 设置合理的边界
        float safeHealth = Math.max(-1000.0f, Math.min(health, MAX_HEALTH));
        // Clamps to the range -1000 to 10000: 20000 becomes 10000, and -5000 becomes -1000, which
        // is still low enough to reach the -100 death branch.
        setHealthBypass(entity, safeHealth);
    }
}
