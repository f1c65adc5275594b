// Stand-in for Minecraft's WitchRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class WitchRenderer extends MobRenderer<net.minecraft.world.entity.monster.Witch, net.minecraft.client.model.WitchModel<net.minecraft.world.entity.monster.Witch>> {
}
