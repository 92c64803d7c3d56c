// Stand-in for Minecraft's StringTag: a string value.
package net.minecraft.nbt;
public class StringTag implements Tag {
    private final String v;
    private StringTag(String v) { this.v = v; }
    public static StringTag m_129297_(String v) { return new StringTag(v); }
    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public String m_7916_() { return v; }
    @Override public boolean equals(Object o) { return o instanceof StringTag t && t.v.equals(v); }
    @Override public int hashCode() { return v.hashCode(); }
    /**
     * No escaping here, unlike Minecraft's SNBT quoting, which escapes the text and may pick
     * single quotes.
     */
    @Override public String toString() { return '"' + v + '"'; }
}
