// Stand-in for Forge's RegisterNamedRenderTypesEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterNamedRenderTypesEvent extends Event {
    public final Map<String, List<RenderType>> renderTypes = new HashMap<>();

    public void register(String name, RenderType blockRenderType, RenderType entityRenderType) {
        renderTypes.put(name, List.of(blockRenderType, entityRenderType));
    }
}
