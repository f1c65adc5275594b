// Stand-in for Minecraft's DefaultVertexFormat: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
}
