// Stand-in for Minecraft's ModelPart: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

/** Positions in pixels (1/16 block); 4 vertices a cube face. */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
    }

    public void m_104299_(PoseStack pose) {
        pose.m_252880_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        pose.m_85836_();
        m_104299_(pose);
        for (Cube cube : cubes) {
            cube.m_171332_(pose.m_85850_(), buffer, light, overlay, r, g, b, a);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        }
        pose.m_85849_();
    }

    public static final class Cube {
        // corners (bits: 1 max x, 2 max y, 4 max z), then the normal
        private static final int[][] FACES = {{0, 4, 6, 2, -1, 0, 0}, {5, 1, 3, 7, 1, 0, 0}, {4, 0, 1, 5, 0, -1, 0},
            {2, 6, 7, 3, 0, 1, 0}, {1, 0, 2, 3, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}};
        private static final float[][] UV = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};
        public final int u, v;
        private final float[] min, max;

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float gx, float gy, float gz) {
            this.u = u;
            this.v = v;
            min = new float[] {x - gx, y - gy, z - gz};
            max = new float[] {x + w + gx, y + h + gy, z + d + gz};
        }

        /**
         * Every face spans the whole 0..1 texture range, so u, v and the layer's texture size
         * never reach the vertices; the game maps each face to its own region of the texture from
         * those values.
         */
        public void m_171332_(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f m = pose.m_252922_();
            Matrix3f n = pose.m_252943_();
            for (int[] f : FACES) {
                for (int i = 0; i < 4; i++) {
                    int c = f[i];
                    buffer.m_252986_(m, ((c & 1) == 0 ? min[0] : max[0]) / 16, ((c & 2) == 0 ? min[1] : max[1]) / 16,
                            ((c & 4) == 0 ? min[2] : max[2]) / 16)
                        .m_85950_(r, g, b, a).m_7421_(UV[i][0], UV[i][1]).m_86008_(overlay).m_85969_(light)
                        .m_252939_(n, f[4], f[5], f[6]).m_5752_();
                }
            }
        }
    }
}
