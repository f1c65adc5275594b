// Stand-in for Minecraft's SkeletonModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class SkeletonModel<T extends net.minecraft.world.entity.Mob & net.minecraft.world.entity.monster.RangedAttackMob> extends HumanoidModel<T> {
}
