package syriria.unit.methodUnit;

import net.minecraft.world.entity.Entity;

/**
 * Removes an entity the way the host does, with the reason given.
 */
public class EntityRemover {
    public static void removeEntity(Entity entity, Entity.RemovalReason reason) {
        entity.m_142687_(reason);
    }
}
