// Stand-in for Minecraft's BlazeRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class BlazeRenderer extends MobRenderer<net.minecraft.world.entity.monster.Blaze, net.minecraft.client.model.BlazeModel<net.minecraft.world.entity.monster.Blaze>> {
}
