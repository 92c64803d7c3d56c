// Stand-in for Minecraft's Mth: plain math helpers.
package net.minecraft.util;
public final class Mth {
    /**
     * Exact values; Minecraft's sin and cos read a lookup table.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
}
