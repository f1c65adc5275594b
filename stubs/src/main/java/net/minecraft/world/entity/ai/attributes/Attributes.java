// Stand-in for Minecraft's Attributes: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
