// Stand-in for Minecraft's InteractionResultHolder: only what Materials Reworked uses.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
