// Stand-in for Minecraft's StateDefinition: only what Materials Reworked uses.
package net.minecraft.world.level.block.state;

public class StateDefinition<O, S> {
}
