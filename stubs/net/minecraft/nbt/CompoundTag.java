// Stand-in for Minecraft's CompoundTag: a string-keyed map of tags with typed put/get.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, while Minecraft's HashMap gives no set key order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public Tag m_128365_(String k, Tag v) { if (v == null) throw new IllegalArgumentException("Invalid null NBT value with key " + k); return tags.put(k, v); }
    public Tag m_128423_(String k) { return tags.get(k); }
    public byte m_128435_(String k) { Tag t = tags.get(k); return t == null ? TAG_END : t.m_7060_(); }
    public boolean m_128441_(String k) { return tags.containsKey(k); }
    public boolean m_128425_(String k, int type) { int id = m_128435_(k); return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE; }
    public void m_128473_(String k) { tags.remove(k); }
    private void num(String k, byte id, Number v) { tags.put(k, new NumericTag(id, v)); }
    private Number num(String k) { return m_128425_(k, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(k)).m_8103_() : 0; }
    public void m_128344_(String k, byte v) { num(k, TAG_BYTE, v); }
    public void m_128376_(String k, short v) { num(k, TAG_SHORT, v); }
    public void m_128405_(String k, int v) { num(k, TAG_INT, v); }
    public void m_128356_(String k, long v) { num(k, TAG_LONG, v); }
    public void m_128350_(String k, float v) { num(k, TAG_FLOAT, v); }
    public void m_128347_(String k, double v) { num(k, TAG_DOUBLE, v); }
    public void m_128379_(String k, boolean v) { num(k, TAG_BYTE, (byte) (v ? 1 : 0)); }
    public void m_128359_(String k, String v) { tags.put(k, StringTag.m_129297_(v)); }
    public void m_128385_(String k, int[] v) { tags.put(k, new IntArrayTag(v)); }
    public void m_128362_(String k, UUID u) { long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits(); m_128385_(k, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}); }
    public byte m_128445_(String k) { return num(k).byteValue(); }
    public short m_128448_(String k) { return num(k).shortValue(); }
    public int m_128451_(String k) { return num(k).intValue(); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public float m_128457_(String k) { return num(k).floatValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public boolean m_128471_(String k) { return num(k).byteValue() != 0; }
    public String m_128461_(String k) { return m_128425_(k, TAG_STRING) ? tags.get(k).m_7916_() : ""; }
    public int[] m_128465_(String k) { return tags.get(k) instanceof IntArrayTag t ? t.m_128648_() : new int[0]; }
    public boolean m_128403_(String k) { return m_128465_(k).length == 4; }
    public UUID m_128342_(String k) { int[] a = m_128465_(k); if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length); return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL); }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) { return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag(); }
    @Override public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Keys are never quoted here, while Minecraft quotes keys that hold special characters.
     */
    @Override public String toString() { StringJoiner j = new StringJoiner(",", "{", "}"); tags.forEach((k, v) -> j.add(k + ":" + v)); return j.toString(); }
}
