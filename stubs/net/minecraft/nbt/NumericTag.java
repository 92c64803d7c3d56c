// Stand-in for Minecraft's numeric tags (byte, short, int, long, float, double) in one class keyed by type id.
package net.minecraft.nbt;
public class NumericTag implements Tag {
    private final byte id; private final Number v;
    public NumericTag(byte id, Number v) { this.id = id; this.v = v; }
    @Override public byte m_7060_() { return id; }
    @Override public NumericTag m_6426_() { return this; }
    public Number m_8103_() { return v; }
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.v.equals(v); }
    @Override public int hashCode() { return v.hashCode() * 31 + id; }
    @Override public String toString() { return String.valueOf(v); }
}
