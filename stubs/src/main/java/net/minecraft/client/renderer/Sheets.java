// Stand-in for Minecraft's Sheets: only what Materials Reworked uses.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.TextureAtlas;

public class Sheets {
    public static RenderType m_110792_() {
        return RenderType.of("entity_translucent_cull", TextureAtlas.f_118259_);
    }
}
