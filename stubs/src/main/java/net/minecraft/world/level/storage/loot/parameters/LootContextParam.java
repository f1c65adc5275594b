// Stand-in for Minecraft's LootContextParam: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
