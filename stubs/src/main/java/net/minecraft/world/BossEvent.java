// Stand-in for Minecraft's BossEvent: only what Materials Reworked uses.
package net.minecraft.world;

public abstract class BossEvent {
}
