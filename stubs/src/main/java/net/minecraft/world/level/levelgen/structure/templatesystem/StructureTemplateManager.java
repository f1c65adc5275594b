// Stand-in for Minecraft's StructureTemplateManager: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
