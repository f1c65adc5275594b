// Stand-in for Minecraft's SetPotionFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

public class SetPotionFunction implements LootItemFunction {
}
