/*
 * A client particle that keeps a tenth of the velocity the base constructor gives it and adds the
 * requested spawn speed. Each particle gets a randomised limit in f_107225_. Every tick the base
 * tick runs first, then fadeOut lowers f_107230_ in a straight line from 1 toward 0 as f_107224_
 * climbs to that limit. The nested Provider builds one particle per spawn request and attaches the
 * sprite set registered for the type.
 */
package net.garravio.materialsreworked.render;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BindingFlameParticle extends TextureSheetParticle {

    protected BindingFlameParticle(ClientLevel level, double x, double y, double z,
                                   double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.f_172258_ = 0.8F;

        // Keeps 10% of the velocity the super constructor assigned and adds the requested speed,
        // so a spawn with ySpeed 0.05 moves at 0.05 plus a tenth of the base value.
        this.f_107215_ = this.f_107215_ * 0.1D + xSpeed;
        this.f_107216_ = this.f_107216_ * 0.1D + ySpeed;
        this.f_107217_ = this.f_107217_ * 0.1D + zSpeed;

        // The limit is 20 plus m_188503_(10). fadeOut divides by it, so it must stay nonzero.
        this.f_107225_ = 20 + this.f_107223_.m_188503_(10);
        this.m_107250_(0.08F, 0.08F);
        this.m_107253_(1.0F, 0.0F, 1.0F);

        // This 0.9 lasts only until the first tick, when fadeOut overwrites it.
        this.f_107230_ = 0.9F;
    }

    @Override
    public int m_6355_(float pPartialTick) {
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        fadeOut();
    }

    private void fadeOut() {
        // Computes 1 - f_107224_/f_107225_. With a limit of 25 this gives 1.0 at 0, 0.6 at 10 and
        // 0 at 25.
        this.f_107230_ = -(1F / f_107225_) * f_107224_ + 1F;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            BindingFlameParticle particle = new BindingFlameParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            // m_108335_ gives the new particle the sprites that ModParticleProviders registered
            // for this type.
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
