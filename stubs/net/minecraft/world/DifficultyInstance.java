// Stand-in for Minecraft's DifficultyInstance: the difficulty where a mob spawns.
package net.minecraft.world;
public class DifficultyInstance {
    private final Difficulty base;
    public DifficultyInstance(Difficulty base, long dayTime, long inhabited, float moon) { this.base = base; }
}
