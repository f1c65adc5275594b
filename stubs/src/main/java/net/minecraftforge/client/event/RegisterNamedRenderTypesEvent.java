// Stand-in for Forge's RegisterNamedRenderTypesEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterNamedRenderTypesEvent extends Event {
    /**
     * Records nothing here; Forge registers the named render types.
     */
    public void register(String name, RenderType blockRenderType, RenderType entityRenderType) {
    }
}
