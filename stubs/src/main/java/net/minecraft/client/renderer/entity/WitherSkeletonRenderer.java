// Stand-in for Minecraft's WitherSkeletonRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class WitherSkeletonRenderer extends SkeletonRenderer {
}
