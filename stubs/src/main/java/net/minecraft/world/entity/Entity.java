// Stand-in for Minecraft's Entity: only what Materials Reworked uses.
package net.minecraft.world.entity;

public abstract class Entity {
}
