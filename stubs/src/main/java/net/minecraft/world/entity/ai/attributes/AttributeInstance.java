// Stand-in for Minecraft's AttributeInstance: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
}
