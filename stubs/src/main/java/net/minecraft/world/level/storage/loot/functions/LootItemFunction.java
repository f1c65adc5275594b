// Stand-in for Minecraft's LootItemFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
}
