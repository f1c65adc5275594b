// Stand-in for Minecraft's AttributeModifier: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
}
