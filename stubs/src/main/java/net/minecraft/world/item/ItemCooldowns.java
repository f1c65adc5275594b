// Stand-in for Minecraft's ItemCooldowns: only what Materials Reworked uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** A player's item cooldowns: item to the tick its cooldown ends; m_41518_ advances one tick. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** Fraction of the cooldown still left, 0 when none. */
    public float m_41521_(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float left = c[1] - (tickCount + partialTick);
        // Floored at 0 only; vanilla also caps the fraction at 1.
        return Math.max(0.0F, left / (c[1] - c[0]));
    }

    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }
}
