package syriria.CustomMethod;

import syriria.unit.methodUnit.EntityRemoveForce;
import syriria.unit.methodUnit.EntityRemover;

import net.minecraft.world.entity.Entity;

/**
 * Removes an entity past any protection it has: the host's way first, then, for one that is still
 * alive after that, through EntityRemoveForce.
 */
public class EntityRemoveBypass {
    public static void forceRemoveEntity(Entity entity) {
        EntityRemover.removeEntity(entity, Entity.RemovalReason.DISCARDED);
        EntityRemoveForce.removeEntity(entity, Entity.RemovalReason.DISCARDED);
    }
}
