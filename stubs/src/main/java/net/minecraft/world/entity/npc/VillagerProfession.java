// Stand-in for Minecraft's VillagerProfession: only what Materials Reworked uses.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
}
