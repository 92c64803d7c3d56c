// Stand-in for Minecraft's Component: chat text (literal or translatable) with a style and appended siblings.
package net.minecraft.network.chat;
import java.util.List;
public interface Component extends com.mojang.brigadier.Message {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }
    static MutableComponent empty() { return m_237119_(); }
    Style m_7383_();
    List<Component> m_7360_();
    String m_214077_();
    default String getString() { StringBuilder b = new StringBuilder(m_214077_()); for (Component c : m_7360_()) b.append(c.getString()); return b.toString(); }
    default MutableComponent m_6881_() { MutableComponent c = m_6879_(); c.m_130948_(m_7383_()); for (Component s : m_7360_()) c.m_7220_(s.m_6881_()); return c; }
    MutableComponent m_6879_();
}
