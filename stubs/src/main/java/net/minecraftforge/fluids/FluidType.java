// Stand-in for Forge's FluidType: only what Materials Reworked uses.
package net.minecraftforge.fluids;

/** A kind of fluid, compared by identity (ForgeMod.WATER_TYPE). */
public class FluidType {
}
