// Stand-in for Minecraft's InteractionResult: only what Materials Reworked uses.
package net.minecraft.world;

public enum InteractionResult {
    ;
}
