// Stand-in for Minecraft's ListTag: only what Materials Reworked uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) { return list.set(i, t); }

    /**
     * Accepts a tag of any type, unlike Minecraft, which throws UnsupportedOperationException when
     * it differs from the list's element type.
     */
    @Override
    public void add(int i, Tag t) { list.add(i, t); }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    /** The element type, 0 when empty. */
    public int m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public String m_128778_(int i) { return i < size() ? get(i).m_7916_() : ""; }

    @Override
    public byte m_7060_() { return 9; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    @Override
    public String m_7916_() { return list.toString(); }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(m_7264_());
        out.writeInt(list.size());
        for (Tag t : list) { t.m_6434_(out); }
    }
}
