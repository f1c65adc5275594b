// Stand-in for Minecraft's SingleQuadParticle: only what Materials Reworked uses.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_ = 0.1f * (f_107223_.m_188501_() * 0.5f + 0.5f) * 2;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public float m_5902_(float partialTicks) {
        return f_107663_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cam = camera.m_90583_();
        double x = f_107209_ + (f_107212_ - f_107209_) * partialTicks - cam.f_82479_;
        double y = f_107210_ + (f_107213_ - f_107210_) * partialTicks - cam.f_82480_;
        double z = f_107211_ + (f_107214_ - f_107211_) * partialTicks - cam.f_82481_;
        float s = m_5902_(partialTicks);
        int light = m_6355_(partialTicks);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        // The quad lies flat, facing along z, and spans the whole 0..1 texture; the game turns it
        // toward the camera and uses the sprite's bounds.
        for (float[] c : corners) {
            buffer.m_5483_(x + c[0] * s, y + c[1] * s, z).m_7421_((c[0] + 1) / 2, (c[1] + 1) / 2)
                .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }
}
