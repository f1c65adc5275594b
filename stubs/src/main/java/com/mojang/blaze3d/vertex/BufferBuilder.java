// Stand-in for Minecraft's BufferBuilder: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public int vertices;
    private VertexFormat.Mode mode;
    private int begunAt;

    public BufferBuilder(int capacity) {
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) {
            throw new IllegalStateException("Already building!");
        }
        this.mode = mode;
        begunAt = vertices;
    }

    /**
     * The position is dropped here, where Minecraft's builder stores it; this stub only counts
     * vertices.
     */
    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices++;
    }

    public int end() {
        if (mode == null) {
            throw new IllegalStateException("Not building!");
        }
        int n = vertices - begunAt;
        if (mode == VertexFormat.Mode.QUADS && n % 4 != 0) {
            throw new IllegalStateException("Quads need 4 vertices each, got " + n);
        }
        mode = null;
        return n;
    }
}
