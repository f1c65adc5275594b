// Stand-in for Minecraft's Mth: only what Materials Reworked uses.
package net.minecraft.util;

public class Mth {
}
