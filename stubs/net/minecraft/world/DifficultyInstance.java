// Stand-in for Minecraft's DifficultyInstance: the local difficulty at a place and time.
package net.minecraft.world;
public class DifficultyInstance {
    private final Difficulty base; private final float effective;
    public DifficultyInstance(Difficulty base, long dayTime, long inhabited, float moon) {
        this.base = base;
        if (base == Difficulty.PEACEFUL) { effective = 0; return; }
        float f = 0.75f + Math.min(Math.max((dayTime - 72000f) / 1440000f, 0), 1) * 0.25f, c = Math.min(Math.max(inhabited / 3600000f, 0), 1) * (base == Difficulty.HARD ? 1 : 0.75f);
        c += Math.min(Math.max(moon * 0.25f, 0), f * 0.25f);
        if (base == Difficulty.EASY) c *= 0.5f;
        effective = base.m_19028_() * (f + c);
    }
    public Difficulty m_19048_() { return base; }
    public float m_19056_() { return effective; }
    public boolean m_19049_(float v) { return effective > v; }
    public float m_19057_() { return effective < 2 ? 0 : effective > 4 ? 1 : (effective - 2) / 2; }
}
