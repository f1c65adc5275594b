// Stand-in for Forge's FMLClientSetupEvent: only what Materials Reworked uses.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
