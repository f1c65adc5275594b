// Stand-in for Minecraft's UniformGenerator: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.providers.number;

public class UniformGenerator implements NumberProvider {
}
