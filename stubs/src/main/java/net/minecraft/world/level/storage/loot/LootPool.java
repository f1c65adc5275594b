// Stand-in for Minecraft's LootPool: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

public class LootPool {
}
