// Stand-in for Minecraft's Attribute: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
