// Stand-in for Minecraft's ConstantValue: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.providers.number;

public class ConstantValue implements NumberProvider {
}
