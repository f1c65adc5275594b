// Stand-in for Minecraft's SpawnPlacements: only what Materials Reworked uses.
package net.minecraft.world.entity;

public class SpawnPlacements {
}
