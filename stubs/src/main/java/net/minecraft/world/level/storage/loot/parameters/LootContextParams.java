// Stand-in for Minecraft's LootContextParams: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
}
