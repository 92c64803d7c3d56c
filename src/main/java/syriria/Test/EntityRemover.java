package syriria.Test;

import net.minecraft.world.entity.Entity;

public class EntityRemover {
    public static void removeAuto(Entity entity) {
        try {
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        } catch (Exception e) {
            // Silent failure, as in EntitySetHealther: an entity that throws here is left as it is.
        }
    }
}
