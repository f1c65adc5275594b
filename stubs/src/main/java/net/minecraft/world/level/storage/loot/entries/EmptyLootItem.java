// Stand-in for Minecraft's EmptyLootItem: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

public class EmptyLootItem extends LootPoolSingletonContainer {
}
