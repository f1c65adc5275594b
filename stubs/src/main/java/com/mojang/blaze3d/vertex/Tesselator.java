// Stand-in for Minecraft's Tesselator: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class Tesselator {
}
