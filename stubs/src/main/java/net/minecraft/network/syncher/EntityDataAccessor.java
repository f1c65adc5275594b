// Stand-in for Minecraft's EntityDataAccessor: only what Materials Reworked uses.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
