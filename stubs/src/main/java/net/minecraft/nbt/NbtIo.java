// Stand-in for Minecraft's NbtIo: only what Materials Reworked uses.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Reads and writes NBT in Minecraft's binary form (gzip for files). */
public class NbtIo {
    public static void m_128944_(CompoundTag tag, File file) throws IOException {
        // Creates missing parent folders, which Minecraft's method does not do.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) { m_128947_(tag, out); }
    }

    public static CompoundTag m_128937_(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) { return m_128939_(in); }
    }

    public static void m_128947_(CompoundTag tag, OutputStream stream) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)));
        m_128941_(tag, out);
        out.close();
    }

    public static CompoundTag m_128939_(InputStream stream) throws IOException {
        return m_128928_(new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream))));
    }

    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.m_6434_(out);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        if (in.readByte() != 10) { throw new IOException("Root tag must be a compound"); }
        in.readUTF();
        return (CompoundTag) read(10, in);
    }

    /**
     * Reads only ids 1 to 6 and 8 to 11. Minecraft also reads byte arrays (7) and long arrays
     * (12), which throw IOException here.
     */
    private static Tag read(int id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new NumericTag(1, in.readByte());
            case 2: return new NumericTag(2, in.readShort());
            case 3: return new NumericTag(3, in.readInt());
            case 4: return new NumericTag(4, in.readLong());
            case 5: return new NumericTag(5, in.readFloat());
            case 6: return new NumericTag(6, in.readDouble());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9:
                int type = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(type, in));
                }
                return list;
            case 10:
                CompoundTag c = new CompoundTag();
                for (int t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    c.m_128365_(key, read(t, in));
                }
                return c;
            case 11:
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readInt();
                }
                return new IntArrayTag(a);
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
