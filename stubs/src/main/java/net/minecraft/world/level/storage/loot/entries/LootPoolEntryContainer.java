// Stand-in for Minecraft's LootPoolEntryContainer: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
}
