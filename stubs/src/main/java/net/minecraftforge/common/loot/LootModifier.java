// Stand-in for Forge's LootModifier: only what Materials Reworked uses.
package net.minecraftforge.common.loot;

public abstract class LootModifier implements IGlobalLootModifier {
}
