// Stand-in for Minecraft's CubeListBuilder: only what Materials Reworked uses.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        // Builds the cube at once, before any texture size is known; the game stores a definition
        // and bakes it later.
        cubes.add(new ModelPart.Cube(u, v, x, y, z, w, h, d, grow.grow, grow.grow, grow.grow));
        return this;
    }
}
