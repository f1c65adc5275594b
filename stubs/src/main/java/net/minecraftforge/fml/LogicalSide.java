// Stand-in for Forge's LogicalSide: only what Materials Reworked uses.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
