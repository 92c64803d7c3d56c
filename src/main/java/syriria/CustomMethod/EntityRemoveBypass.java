package syriria.CustomMethod;

import syriria.unit.methodUnit.EntityRemoveForce;

import net.minecraft.world.entity.Entity;

/**
 * Removes an entity past any protection it has, through EntityRemoveForce.
 */
public class EntityRemoveBypass {
    public static void forceRemoveEntity(Entity entity) {
        EntityRemoveForce.removeEntity(entity, Entity.RemovalReason.DISCARDED);
    }
}
