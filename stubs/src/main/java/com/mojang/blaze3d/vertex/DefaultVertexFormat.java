// Stand-in for Minecraft's DefaultVertexFormat: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * Empty formats, unlike Minecraft's, which list vertex elements.
     */
    public static final VertexFormat f_85815_ = new VertexFormat();
    public static final VertexFormat f_85817_ = new VertexFormat();
}
