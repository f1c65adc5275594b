// Stand-in for Minecraft's ParticleRenderType: only what Materials Reworked uses.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = () -> RenderType.of("particle_sheet_opaque", TextureAtlas.f_118260_);
    ParticleRenderType f_107431_ = () -> RenderType.of("particle_sheet_translucent", TextureAtlas.f_118260_);

    RenderType renderType();
}
