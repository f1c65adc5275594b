// Stand-in for Forge's Capability: only what Materials Reworked uses.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
