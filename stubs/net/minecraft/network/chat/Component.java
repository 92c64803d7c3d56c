// Stand-in for Minecraft's Component: chat text (literal or translatable) with a style and appended siblings.
package net.minecraft.network.chat;
import java.util.List;
public interface Component extends com.mojang.brigadier.Message {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    List<Component> m_7360_();
    String m_214077_();
    default String getString() { StringBuilder b = new StringBuilder(m_214077_()); for (Component c : m_7360_()) b.append(c.getString()); return b.toString(); }
}
