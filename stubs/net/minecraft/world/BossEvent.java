// Stand-in for Minecraft's BossEvent: a boss bar's progress.
package net.minecraft.world;
public abstract class BossEvent {
    protected float f_146638_ = 1;
    public void m_142711_(float p) { f_146638_ = p; }
}
