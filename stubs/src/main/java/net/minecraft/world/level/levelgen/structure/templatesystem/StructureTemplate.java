// Stand-in for Minecraft's StructureTemplate: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}
