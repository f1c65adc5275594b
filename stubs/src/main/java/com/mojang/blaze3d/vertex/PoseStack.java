// Stand-in for Minecraft's PoseStack: only what Materials Reworked uses.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
