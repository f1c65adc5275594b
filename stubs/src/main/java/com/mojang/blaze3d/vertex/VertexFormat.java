// Stand-in for Minecraft's VertexFormat: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        /**
         * Only QUADS; Minecraft's Mode has more.
         */
        QUADS
    }
}
