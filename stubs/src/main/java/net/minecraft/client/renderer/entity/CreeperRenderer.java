// Stand-in for Minecraft's CreeperRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class CreeperRenderer extends MobRenderer<net.minecraft.world.entity.monster.Creeper, net.minecraft.client.model.CreeperModel<net.minecraft.world.entity.monster.Creeper>> {
}
