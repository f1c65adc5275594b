// Stand-in for Minecraft's MultiBufferSource: only what Materials Reworked uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Buffers are only collected and counted, never drawn; the game's source ends batches
            // and draws them.
            return buffers.computeIfAbsent(type, t -> new BufferBuilder(256));
        }

        public int vertices(RenderType type) {
            BufferBuilder b = buffers.get(type);
            return b == null ? 0 : b.vertices;
        }

        public int vertices() {
            return buffers.values().stream().mapToInt(b -> b.vertices).sum();
        }
    }
}
