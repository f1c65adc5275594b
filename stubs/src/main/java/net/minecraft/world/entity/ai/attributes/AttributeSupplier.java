// Stand-in for Minecraft's AttributeSupplier: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
}
