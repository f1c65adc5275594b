/*
 * Registers an empty class on the Forge event bus; it has no handlers.
 */
package net.garravio.materialsreworked.item;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArmorEventHandler {
}
