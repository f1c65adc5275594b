// Stand-in for Minecraft's LootContext: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
