/*
 * Subscribes an empty class to the Forge bus under the mod id materialsreworked; it declares no
 * event handlers.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityDamageHandler {
}
