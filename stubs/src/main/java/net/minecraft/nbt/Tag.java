// Stand-in for Minecraft's Tag: only what Materials Reworked uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** One NBT value. Ids as in Minecraft: 1-6 numbers, 8 string, 9 list, 10 compound, 11 int array. */
public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    String m_7916_();

    /** Writes the payload (without id or name). */
    void m_6434_(DataOutput out) throws IOException;
}
