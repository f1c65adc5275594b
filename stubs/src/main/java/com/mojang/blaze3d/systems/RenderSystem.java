// Stand-in for Minecraft's RenderSystem: only what Materials Reworked uses.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
