// Stand-in for Minecraft's Abilities: invulnerable, instabuild.
package net.minecraft.world.entity.player;
public class Abilities { public boolean f_35934_, f_35937_; }
