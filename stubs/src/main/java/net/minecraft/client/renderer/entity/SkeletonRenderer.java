// Stand-in for Minecraft's SkeletonRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class SkeletonRenderer extends HumanoidMobRenderer<net.minecraft.world.entity.monster.AbstractSkeleton, net.minecraft.client.model.SkeletonModel<net.minecraft.world.entity.monster.AbstractSkeleton>> {
}
