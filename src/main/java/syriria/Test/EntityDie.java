package syriria.Test;

import net.minecraft.world.entity.Entity;

public class EntityDie {
    // Kills with the first EntitySetHealther level that sets health to 0.
    public static boolean killAuto(Entity entity) {
        return EntitySetHealther.setHealthAuto(entity, 0.0f);
    }
}
