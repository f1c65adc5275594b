/*
 * A client particle with a fixed lifetime of LIFETIME_TICKS that replaces the base tick with its
 * own. Each tick it copies three position fields, moves by its velocity through m_6257_, shrinks
 * that velocity by 4% and sometimes adds a random sideways push. Its size value f_107663_ is
 * chosen once in the constructor, and m_5902_ returns it as is. The nested Provider builds one per
 * spawn and attaches the registered sprites.
 */
package net.garravio.materialsreworked.render;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class OmenSmokeParticle extends TextureSheetParticle {
    private static final int LIFETIME_TICKS = 60;

    protected OmenSmokeParticle(ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        this.m_107253_(0.1f, 0.1f, 0.1f);
        this.m_107271_(0.8f);

        // 0.2 plus up to 0.2 times m_188501_(), fixed for the particle's whole life.
        this.f_107663_ = 0.2f + this.f_107223_.m_188501_() * 0.2f;

        // Each axis takes a tenth of the requested speed plus a small random term. For x and z the
        // random value has 0.5 subtracted so the offset can go either way, while y's term is added
        // without centring.
        this.f_107215_ = xSpeed * 0.1 + (this.f_107223_.m_188501_() - 0.5) * 0.05;
        this.f_107216_ = ySpeed * 0.1 + this.f_107223_.m_188501_() * 0.05;
        this.f_107217_ = zSpeed * 0.1 + (this.f_107223_.m_188501_() - 0.5) * 0.05;

        this.f_107225_ = LIFETIME_TICKS;
        this.f_107219_ = false;  // Disable physics collision
    }

    @Override
    public void m_5989_() {
        // These copies are taken before any movement, so they still hold the values from the end
        // of the last tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The comparison sees the value before the increment: starting from 0 with 60, the
        // particle moves for counter values 0 to 59, and m_107274_ is called on the tick that sees
        // 60.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // Simple movement without collision checks
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Each tick keeps 96% of the velocity: a speed of 0.05 is 0.048 after one tick and
            // about 0.0147 after 30.
            this.f_107215_ *= 0.96;
            this.f_107216_ *= 0.96;
            this.f_107217_ *= 0.96;

            // When m_188503_(5) returns 0, x and z each get a centred random push; y is only ever
            // decayed.
            if (this.f_107223_.m_188503_(5) == 0) {
                this.f_107215_ += (this.f_107223_.m_188501_() - 0.5) * 0.05;
                this.f_107217_ += (this.f_107223_.m_188501_() - 0.5) * 0.05;
            }
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public float m_5902_(float partialTicks) {
        // Nothing in this class changes f_107663_ after the constructor, so the value stays the
        // same whatever partialTicks is.
        return this.f_107663_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        super.m_5744_(buffer, camera, partialTicks);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            OmenSmokeParticle particle = new OmenSmokeParticle(
                    level, x, y, z, xSpeed, ySpeed, zSpeed);
            particle.m_108335_(this.sprites);
            return particle;
        }
    }
}
