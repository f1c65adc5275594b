// Stand-in for Minecraft's DataGenerator: only what Materials Reworked uses.
package net.minecraft.data;

public class DataGenerator {
}
