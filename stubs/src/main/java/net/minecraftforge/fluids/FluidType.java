// Stand-in for Forge's FluidType: only what Materials Reworked uses.
package net.minecraftforge.fluids;

public class FluidType {
}
