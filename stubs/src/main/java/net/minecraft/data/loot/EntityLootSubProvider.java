// Stand-in for Minecraft's EntityLootSubProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
}
