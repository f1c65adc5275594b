// Stand-in for Minecraft's Vec3: only what Materials Reworked uses.
package net.minecraft.world.phys;

public class Vec3 {
}
