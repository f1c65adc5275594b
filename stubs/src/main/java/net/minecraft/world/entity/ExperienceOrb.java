// Stand-in for Minecraft's ExperienceOrb: only what Materials Reworked uses.
package net.minecraft.world.entity;

public class ExperienceOrb extends Entity {
}
