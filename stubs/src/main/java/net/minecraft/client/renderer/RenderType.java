// Stand-in for Minecraft's RenderType: only what Materials Reworked uses.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/** One instance per (name, texture), so buffers can be keyed by it. */
public class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * A type here is only its name and texture, with none of the game's render state such as
     * shader, blending or culling.
     */
    public static synchronized RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    public static RenderType m_110451_() {
        return of("solid", TextureAtlas.f_118259_);
    }

    public static RenderType m_110466_() {
        return of("translucent", TextureAtlas.f_118259_);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return of("entity_translucent", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return of("eyes", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
