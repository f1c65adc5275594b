// Stand-in for Minecraft's InteractionHand: only what Materials Reworked uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
