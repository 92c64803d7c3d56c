// Stand-in for Minecraft's EntityInLevelCallback: what an entity in a level reports to; only the empty one.
package net.minecraft.world.level.entity;
public interface EntityInLevelCallback {
 EntityInLevelCallback f_156799_ = new EntityInLevelCallback() {};
}
