// Stand-in for Minecraft's RenderSystem: only what Materials Reworked uses.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** No GL: nothing reads this state back, so the calls change nothing. */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
