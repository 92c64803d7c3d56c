// Stand-in for Minecraft's TextColor: an RGB text colour.
package net.minecraft.network.chat;
import net.minecraft.ChatFormatting;
public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
    public static TextColor m_131270_(ChatFormatting f) { return f.m_126664_() ? new TextColor(f.m_126665_()) : null; }
}
