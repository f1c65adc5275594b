// Stand-in for Minecraft's LayerDefinition: only what Materials Reworked uses.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.*;

public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int texWidth, texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    /** Root boxes "name x y z w h d px py pz", ';'-separated. */
    public static LayerDefinition boxes(String spec) {
        MeshDefinition mesh = new MeshDefinition();
        for (String box : spec.split(";")) {
            String[] t = box.split(" ");
            float[] f = new float[9];
            for (int i = 0; i < 9; i++) {
                f[i] = Float.parseFloat(t[i + 1]);
            }
            mesh.m_171576_().m_171599_(t[0], CubeListBuilder.m_171558_().m_171481_(f[0], f[1], f[2], f[3], f[4], f[5]),
                PartPose.m_171419_(f[6], f[7], f[8]));
        }
        // Box specs always bake at 64 by 64; the game's LayerDefinition has no such parser.
        return new LayerDefinition(mesh, 64, 64);
    }

    public ModelPart m_171564_() {
        return mesh.m_171576_().m_171583_(texWidth, texHeight);
    }
}
