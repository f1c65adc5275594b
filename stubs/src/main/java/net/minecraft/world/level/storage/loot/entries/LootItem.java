// Stand-in for Minecraft's LootItem: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

public class LootItem extends LootPoolSingletonContainer {
}
