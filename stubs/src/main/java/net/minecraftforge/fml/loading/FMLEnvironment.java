// Stand-in for Forge's FMLEnvironment: only what Materials Reworked uses.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The side this game runs on; the host sets it before loading the mod. */
    public static Dist dist = Dist.CLIENT;
}
