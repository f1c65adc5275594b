// Stand-in for Minecraft's FriendlyByteBuf: only what Materials Reworked uses.
package net.minecraft.network;

import java.util.Arrays;

/** A growable byte buffer: written bytes are read back in the same order. */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            put((byte) (value >>> shift));
        }
        return this;
    }

    /**
     * With fewer than four bytes left, this consumes them and then throws. Netty's readInt checks
     * first and moves nothing.
     */
    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | (get() & 0xFF);
        }
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return get() != 0;
    }

    private void put(byte b) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = b;
    }

    private byte get() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " beyond writerIndex " + writerIndex);
        }
        return bytes[readerIndex++];
    }
}
