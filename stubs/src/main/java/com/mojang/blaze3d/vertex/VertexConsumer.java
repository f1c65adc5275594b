// Stand-in for Minecraft's VertexConsumer: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
