// Stand-in for Minecraft's VillagerTrades: only what Materials Reworked uses.
package net.minecraft.world.entity.npc;

public class VillagerTrades {
}
