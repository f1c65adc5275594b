/*
 * Tracks, per player UUID, which chalice tier is active and how many ticks remain, in the static
 * ACTIVE map. activate fills the map and tickAll drains it. tickAll counts every entry down once
 * per call; when an entry reaches zero or below, it calls ChaliceSpawnHandler.onChaliceExpired and
 * then removes the entry. The getters treat an entry as active only while its ticks are above
 * zero, and shouldHaveHealthDebuff narrows that to the EPIC tier.
 */
package net.garravio.materialsreworked.ItemChalice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class ChaliceEffectHandler {

    public enum ChaliceTier {
        COMMON,
        RARE,
        EPIC
    }
    public static final Map<UUID, EffectData> ACTIVE = new HashMap<>();

    public static void activate(Player player, ChaliceTier tier, int durationTicks) {
        // put replaces any existing entry, so using a second chalice overwrites the tier and
        // restarts the count instead of adding to it.
        ACTIVE.put(player.m_20148_(), new EffectData(tier, durationTicks));
    }

    @Nullable
    public static ChaliceTier getActiveTier(Player player) {
        EffectData data = ACTIVE.get(player.m_20148_());
        // Checking ticks > 0 also covers an entry activated with a zero or negative duration that
        // tickAll has not removed yet.
        return (data != null && data.ticks > 0) ? data.tier : null;
    }

    /**
     * Gets the effect data (including remaining ticks) for a given player UUID, if it exists.
     * Returns null if no active data is found for that UUID.
     */
    @Nullable
    public static EffectData getEffectData(UUID playerUUID) {
        return ACTIVE.get(playerUUID);
    }

    public static void tickAll() {
        Iterator<Map.Entry<UUID, EffectData>> iterator = ACTIVE.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, EffectData> entry = iterator.next();
            EffectData data = entry.getValue();

            // Removal happens through the iterator, so the map can shrink during the loop without
            // breaking the iteration.
            data.ticks--;

            if (data.ticks <= 0) {

                ChaliceSpawnHandler.onChaliceExpired(entry.getKey());

                iterator.remove();
            }
        }
    }

    public static class EffectData {
        public ChaliceTier tier;
        public int ticks;

        EffectData(ChaliceTier tier, int ticks) {
            this.tier = tier;
            this.ticks = ticks;
        }
    }

    public static boolean shouldHaveHealthDebuff(Player player) {
        EffectData data = getEffectData(player.m_20148_());
        return data != null && data.ticks > 0 && data.tier == ChaliceTier.EPIC;
    }
}
