// Stand-in for Minecraft's AbstractIllager: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public abstract class AbstractIllager extends net.minecraft.world.entity.raid.Raider {
}
