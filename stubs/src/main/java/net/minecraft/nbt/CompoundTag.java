// Stand-in for Minecraft's CompoundTag: only what Materials Reworked uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    public Set<String> m_128431_() { return tags.keySet(); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Whether key holds a tag of the type; 99 means any number. */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag);
    }

    public void m_128473_(String key) { tags.remove(key); }

    public boolean m_128456_() { return tags.isEmpty(); }

    private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.m_8103_() : 0; }

    public void m_128379_(String key, boolean v) { tags.put(key, new NumericTag(1, (byte) (v ? 1 : 0))); }

    public void m_128344_(String key, byte v) { tags.put(key, new NumericTag(1, v)); }

    public void m_128376_(String key, short v) { tags.put(key, new NumericTag(2, v)); }

    public void m_128405_(String key, int v) { tags.put(key, new NumericTag(3, v)); }

    public void m_128356_(String key, long v) { tags.put(key, new NumericTag(4, v)); }

    public void m_128350_(String key, float v) { tags.put(key, new NumericTag(5, v)); }

    public void m_128347_(String key, double v) { tags.put(key, new NumericTag(6, v)); }

    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }

    public void m_128362_(String key, UUID v) { tags.put(key, NbtUtils.m_129226_(v)); }

    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    public byte m_128445_(String key) { return number(key).byteValue(); }

    public int m_128451_(String key) { return number(key).intValue(); }

    public long m_128454_(String key) { return number(key).longValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public double m_128459_(String key) { return number(key).doubleValue(); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }

    public boolean m_128403_(String key) { return tags.get(key) instanceof IntArrayTag a && a.m_128648_().length == 4; }

    public UUID m_128342_(String key) { return NbtUtils.m_129233_(tags.get(key)); }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under key if its elements have the type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag();
    }

    @Override
    public byte m_7060_() { return 10; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    /**
     * Map syntax such as {a=1}, unlike Minecraft's SNBT text.
     */
    @Override
    public String m_7916_() { return tags.toString(); }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        // Entries go out in insertion order, unlike Minecraft's, whose backing map keeps no fixed
        // order.
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().m_6434_(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return m_7916_(); }
}
