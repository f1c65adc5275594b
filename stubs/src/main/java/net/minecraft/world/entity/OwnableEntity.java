// Stand-in for Minecraft's OwnableEntity: only what Materials Reworked uses.
package net.minecraft.world.entity;

public interface OwnableEntity {
}
