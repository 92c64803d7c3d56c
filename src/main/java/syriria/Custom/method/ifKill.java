/*
 * Reports true when the entity's m_21223_ value is zero or below.
 */
package syriria.Custom.method;

import net.minecraft.world.entity.LivingEntity;

public class ifKill {
    public static boolean ifKill(LivingEntity entity) {
        if (entity.m_21223_() <= 0) {
            return true;
        }
        return false;
    }
}
