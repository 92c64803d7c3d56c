// Stand-in for Minecraft's Direction: the six axis directions with their normals.
package net.minecraft.core;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    public enum Axis { X, Y, Z }
    private final Vec3i normal;
    Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }
    public int m_122429_() { return normal.x; }
    public int m_122430_() { return normal.y; }
    public int m_122431_() { return normal.z; }
    public Axis m_122434_() { return normal.x != 0 ? Axis.X : normal.y != 0 ? Axis.Y : Axis.Z; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    public static Direction m_235672_(RandomSource r) { return values()[r.m_188503_(6)]; }
    public static Direction m_122366_(double x, double y, double z) {
        // A zero vector gives DOWN here, while Minecraft starts at Float.MIN_VALUE and so returns
        // NORTH.
        Direction best = NORTH; double bd = -Double.MAX_VALUE;
        for (Direction d : values()) { double v = x * d.normal.x + y * d.normal.y + z * d.normal.z; if (v > bd) { bd = v; best = d; } }
        return best;
    }
}
