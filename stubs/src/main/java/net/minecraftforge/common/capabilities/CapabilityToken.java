// Stand-in for Forge's CapabilityToken: only what Materials Reworked uses.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
