// Stand-in for Forge's ForgeMod: only what Materials Reworked uses.
package net.minecraftforge.common;

public class ForgeMod {
}
