// Stand-in for Minecraft's ShulkerModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class ShulkerModel<T extends net.minecraft.world.entity.monster.Shulker> extends ListModel<T> {
}
