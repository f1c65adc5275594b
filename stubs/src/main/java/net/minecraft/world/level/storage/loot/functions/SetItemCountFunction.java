// Stand-in for Minecraft's SetItemCountFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

public class SetItemCountFunction implements LootItemFunction {
}
