/*
 * Sets a living entity's health by looking up LivingEntity's declared setHealth(float) through
 * reflection, making it accessible and invoking it on the entity; any failure is printed and
 * swallowed.
 */
package syriria.CustomMethod.SetHealthMethod;

import java.lang.reflect.Method;

import net.minecraft.world.entity.LivingEntity;

public class CsetHealth {
    public static void setHealth(LivingEntity entity, float health) {
        try {
            Method setHealthMethod = LivingEntity.class.getDeclaredMethod("setHealth", float.class);
            setHealthMethod.setAccessible(true);
            setHealthMethod.invoke(entity, health);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
