// Stand-in for Minecraft's EntityType: only what Materials Reworked uses.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
