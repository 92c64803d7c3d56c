package syriria.Test;

import net.minecraft.world.entity.Entity;

public class EntityRemover {
    public static void removeAuto(Entity entity) {
        entity.m_142687_(Entity.RemovalReason.DISCARDED);
    }
}
