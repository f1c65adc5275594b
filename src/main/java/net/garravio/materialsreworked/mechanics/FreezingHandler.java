/*
 * Subscribes an empty class to the Forge event bus; it has no handlers.
 */
package net.garravio.materialsreworked.mechanics;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FreezingHandler {
}
