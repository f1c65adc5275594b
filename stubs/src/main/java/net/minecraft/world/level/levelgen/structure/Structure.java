// Stand-in for Minecraft's Structure: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
