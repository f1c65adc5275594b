// Stand-in for Forge's ObfuscationReflectionHelper: only what Materials Reworked uses.
package net.minecraftforge.fml.util;

public class ObfuscationReflectionHelper {
}
