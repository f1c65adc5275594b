// Stand-in for Minecraft's ItemProperties: only what Materials Reworked uses.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static synchronized void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, function);
    }

    public static synchronized ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        // Knows only per-item registrations, while Minecraft also checks generic and damage
        // properties.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
