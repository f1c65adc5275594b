// Stand-in for Minecraft's BlockLootSubProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
}
