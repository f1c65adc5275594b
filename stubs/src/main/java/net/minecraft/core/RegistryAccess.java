// Stand-in for Minecraft's RegistryAccess: only what Materials Reworked uses.
package net.minecraft.core;

public interface RegistryAccess {
}
