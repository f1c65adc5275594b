// Stand-in for Minecraft's LootTable: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
