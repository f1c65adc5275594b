// Stand-in for Minecraft's EntitySelector: only what Materials Reworked uses.
package net.minecraft.world.entity;

public final class EntitySelector {
}
