// Stand-in for Minecraft's SlimeRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class SlimeRenderer extends MobRenderer<net.minecraft.world.entity.monster.Slime, net.minecraft.client.model.SlimeModel<net.minecraft.world.entity.monster.Slime>> {
}
