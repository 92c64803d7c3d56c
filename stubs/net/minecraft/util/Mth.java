// Stand-in for Minecraft's Mth: plain math helpers.
package net.minecraft.util;
public final class Mth {
    public static final float f_13994_ = (float) Math.PI, f_144830_ = (float) Math.PI / 180, f_144842_ = (float) Math.PI / 180, f_144843_ = 180 / (float) Math.PI;
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14116_(float a) { return (float) Math.sqrt(a); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static int m_14045_(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static float m_14154_(float v) { return Math.abs(v); }
    public static int m_14040_(int v) { return Math.abs(v); }
    public static float m_14177_(float a) { float r = a % 360; if (r >= 180) r -= 360; if (r < -180) r += 360; return r; }
    public static double m_14175_(double a) { double r = a % 360; if (r >= 180) r -= 360; if (r < -180) r += 360; return r; }
    public static float m_14207_(float sq) { return sq * sq; }
    public static double m_144952_(double v) { return v * v; }
    public static float m_14189_(float t, float a, float b) { return m_14179_(t, a, b); }
    public static int m_216271_(RandomSource r, int lo, int hi) { return lo >= hi ? lo : lo + r.m_188503_(hi - lo + 1); }
    public static float m_216283_(RandomSource r, float lo, float hi) { return lo >= hi ? lo : lo + r.m_188501_() * (hi - lo); }
    public static double m_14064_(RandomSource r, double lo, double hi) { return lo >= hi ? lo : lo + r.m_188500_() * (hi - lo); }
    public static float m_14148_(float from, float to, float max) { float d = m_14177_(to - from); return from + m_14036_(d, -max, max); }
}
