// Stand-in for Minecraft's IntArrayTag: an int array value (UUIDs are stored this way).
package net.minecraft.nbt;
import java.util.Arrays;
public class IntArrayTag implements Tag {
    private final int[] v;
    public IntArrayTag(int[] v) { this.v = v; }
    public int[] m_128648_() { return v; }
    @Override public byte m_7060_() { return TAG_INT_ARRAY; }
    @Override public IntArrayTag m_6426_() { return new IntArrayTag(v.clone()); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.v, v); }
    @Override public int hashCode() { return Arrays.hashCode(v); }
    @Override public String toString() { return Arrays.toString(v); }
}
