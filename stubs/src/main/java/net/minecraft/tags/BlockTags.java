// Stand-in for Minecraft's BlockTags: only what Materials Reworked uses.
package net.minecraft.tags;

public final class BlockTags {
}
