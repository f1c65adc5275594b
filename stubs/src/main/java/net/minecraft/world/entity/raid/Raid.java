// Stand-in for Minecraft's Raid: only what Materials Reworked uses.
package net.minecraft.world.entity.raid;

/** A raid on a village (none starts in the stand-in's world). */
public class Raid {
}
