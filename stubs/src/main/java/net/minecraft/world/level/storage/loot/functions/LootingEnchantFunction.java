// Stand-in for Minecraft's LootingEnchantFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

public class LootingEnchantFunction implements LootItemFunction {
}
