// Stand-in for Minecraft's MobType.
package net.minecraft.world.entity;
public class MobType { public static final MobType UNDEFINED = new MobType(), UNDEAD = new MobType(), ARTHROPOD = new MobType(), ILLAGER = new MobType(), WATER = new MobType(); }
