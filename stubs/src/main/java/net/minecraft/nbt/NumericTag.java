// Stand-in for Minecraft's NumericTag: only what Materials Reworked uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A number tag: byte (1), short (2), int (3), long (4), float (5) or double (6). */
public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    public Number m_8103_() { return value; }

    @Override
    public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() { return this; }

    /**
     * Gives the bare number, such as 1, where Minecraft adds a type suffix, as in 1b for a byte.
     */
    @Override
    public String m_7916_() { return value.toString(); }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return m_7916_(); }
}
