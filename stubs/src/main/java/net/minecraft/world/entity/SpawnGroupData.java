// Stand-in for Minecraft's SpawnGroupData: only what Materials Reworked uses.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
