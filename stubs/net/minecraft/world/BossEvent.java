// Stand-in for Minecraft's BossEvent: a boss bar's name, progress and colour.
package net.minecraft.world;
import java.util.UUID;
import net.minecraft.network.chat.Component;
public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
    protected Component f_18840_; protected float f_146638_ = 1; protected BossBarColor f_18842_; protected BossBarOverlay f_18843_;
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { f_18840_ = name; f_18842_ = color; f_18843_ = overlay; }
    public void m_142711_(float p) { f_146638_ = p; }
}
