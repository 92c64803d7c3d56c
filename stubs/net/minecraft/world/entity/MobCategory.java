// Stand-in for Minecraft's MobCategory.
package net.minecraft.world.entity;
public enum MobCategory {
 MONSTER(false), CREATURE(true), AMBIENT(true), AXOLOTLS(true), UNDERGROUND_WATER_CREATURE(true), WATER_CREATURE(true), WATER_AMBIENT(true), MISC(true);
 private final boolean friendly;
 MobCategory(boolean f) { friendly = f; }
 public boolean m_21609_() { return friendly; }
}
