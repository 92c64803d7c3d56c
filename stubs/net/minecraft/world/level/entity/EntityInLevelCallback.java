// Stand-in for Minecraft's EntityInLevelCallback: told when an entity moves or is removed.
package net.minecraft.world.level.entity;
import net.minecraft.world.entity.Entity;
public interface EntityInLevelCallback {
 EntityInLevelCallback f_156799_ = new EntityInLevelCallback() {};
 default void m_142044_() {}
 default void m_142472_(Entity.RemovalReason r) {}
}
