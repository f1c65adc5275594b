// Stand-in for Minecraft's LootTableSubProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

public interface LootTableSubProvider {
}
