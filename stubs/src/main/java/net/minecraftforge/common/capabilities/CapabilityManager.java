// Stand-in for Forge's CapabilityManager: only what Materials Reworked uses.
package net.minecraftforge.common.capabilities;

public enum CapabilityManager {
    ;
}
