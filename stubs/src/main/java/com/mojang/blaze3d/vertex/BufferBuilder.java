// Stand-in for Minecraft's BufferBuilder: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
}
