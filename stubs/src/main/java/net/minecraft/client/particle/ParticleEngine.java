// Stand-in for Minecraft's ParticleEngine: only what Materials Reworked uses.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Each provider gets one sprite named after its type; types without a provider make no particle. */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation key = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        TextureAtlasSprite sprite = new TextureAtlasSprite(key == null ? null : new ResourceLocation(key.m_135827_(), "particle/" + key.m_135815_()));
        providers.put(type, registration.m_107419_(random -> sprite));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
        // Joins the live list at once, so it ticks and renders before the next tick; the game
        // queues new particles and adds them during its tick.
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    public void m_107388_() {
        for (Particle p : List.copyOf(particles)) {
            p.m_5989_();
        }
        // No cap on live particles; the game keeps at most 16384 of each render type.
        particles.removeIf(p -> !p.m_107276_());
    }

    public void render(MultiBufferSource buffers, Camera camera, float partialTicks) {
        for (Particle p : particles) {
            p.m_5744_(buffers.m_6299_(p.m_7556_().renderType()), camera, partialTicks);
        }
    }
}
