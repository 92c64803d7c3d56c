/*
 * Removes an entity by reflectively calling Entity's declared remove method with the DISCARDED
 * reason, forcing access first.
 */
package syriria.CustomMethod.SetHealthMethod;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

public class Cremove {
    public static void remove(Entity entity) {
        try {
            // 获取 Entity 类中的 remove 方法
            Method removeMethod = Entity.class.getDeclaredMethod("remove", Entity.RemovalReason.class);
            removeMethod.setAccessible(true); // 设置为可访问，即使是私有方法

            // 调用 remove 方法
            removeMethod.invoke(entity, Entity.RemovalReason.DISCARDED);
        } catch (Exception e) {
            // Failures are only printed, so callers cannot tell whether removal happened.
            e.printStackTrace();
            // 处理方法找不到或调用失败的情况
        }
    }
}
