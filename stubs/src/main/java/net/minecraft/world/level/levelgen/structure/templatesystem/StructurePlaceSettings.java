// Stand-in for Minecraft's StructurePlaceSettings: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
