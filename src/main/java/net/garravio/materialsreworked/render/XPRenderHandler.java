/*
 * An empty class subscribed to the mod event bus; it declares no handlers, so nothing is
 * registered through it.
 */
package net.garravio.materialsreworked.render;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class XPRenderHandler {
}
