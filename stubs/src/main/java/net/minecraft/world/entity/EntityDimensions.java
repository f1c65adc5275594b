// Stand-in for Minecraft's EntityDimensions: only what Materials Reworked uses.
package net.minecraft.world.entity;

public class EntityDimensions {
}
