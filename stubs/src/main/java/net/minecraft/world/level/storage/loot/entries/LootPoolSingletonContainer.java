// Stand-in for Minecraft's LootPoolSingletonContainer: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
}
