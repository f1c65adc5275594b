// Stand-in for Minecraft's UseOnContext: only what Materials Reworked uses.
package net.minecraft.world.item.context;

public class UseOnContext {
}
