// Stand-in for Forge's IGlobalLootModifier: only what Materials Reworked uses.
package net.minecraftforge.common.loot;

public interface IGlobalLootModifier {
}
