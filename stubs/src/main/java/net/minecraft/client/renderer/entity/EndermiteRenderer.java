// Stand-in for Minecraft's EndermiteRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class EndermiteRenderer extends MobRenderer<net.minecraft.world.entity.monster.Endermite, net.minecraft.client.model.EndermiteModel<net.minecraft.world.entity.monster.Endermite>> {
}
