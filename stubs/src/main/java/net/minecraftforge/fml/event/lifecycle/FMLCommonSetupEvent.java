// Stand-in for Forge's FMLCommonSetupEvent: only what Materials Reworked uses.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
