/*
 * Keeps a saved record of the trials running in each dimension so they can pick up again after the
 * world loads. storeTrial and removeTrial edit a map from dimension to trial UUID to a saved trial
 * tag, and each edit calls m_77762_. load rebuilds that map from a "Dimensions" tag and m_7176_
 * writes it back in the same shape. loadTrialsIntoManager turns one level's stored tags back into
 * live TrialManager.ActiveTrial objects, puts them into TrialManager.DIMENSION_TRIALS and
 * registers them on the Forge event bus.
 */
package net.garravio.materialsreworked.block_trial_warp_monolith;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.MinecraftForge;

import org.slf4j.Logger;

public class TrialSavedData extends SavedData {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String NAME = "trials_data";

    /**
     * Each value is the tag returned by ActiveTrial.save(). It stays raw NBT until
     * loadTrialsIntoManager builds live trials from it.
     */
    private final Map<ResourceKey<Level>, Map<UUID, CompoundTag>> dimensionData = new HashMap<>();

    /**
     * Hands load (to read stored data) and the no-argument constructor (for a fresh instance) to
     * the level's m_8895_() result, both under NAME.
     */
    public static TrialSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                TrialSavedData::load,
                TrialSavedData::new,
                NAME
        );
    }

    // Store a trial's state
    public void storeTrial(ResourceKey<Level> dimension, TrialManager.ActiveTrial trial) {
        LOGGER.info("Persisting trial {} in {}", trial.getTrialId(), dimension.m_135782_());
        // The inner map is created the first time a trial is stored for a dimension. Storing the
        // same trial id again replaces its earlier snapshot.
        dimensionData.computeIfAbsent(dimension, k -> new HashMap<>())
                .put(trial.getTrialId(), trial.save());
        m_77762_();
    }

    // Remove a stored trial
    public void removeTrial(ResourceKey<Level> dimension, UUID trialId) {
        // If the dimension has no entry, nothing changes and m_77762_ is not called. An unknown
        // trial id in a known dimension still calls it.
        if (dimensionData.containsKey(dimension)) {
            dimensionData.get(dimension).remove(trialId);
            m_77762_();
        }
    }

    // Load from NBT
    public static TrialSavedData load(CompoundTag tag) {
        TrialSavedData data = new TrialSavedData();
        // The expected layout is "Dimensions", then the dimension id string, then the trial UUID
        // string, then the trial tag, which is the same shape m_7176_ writes.
        CompoundTag dimensionsTag = tag.m_128469_("Dimensions");

        for (String dimKey : dimensionsTag.m_128431_()) {
            ResourceKey<Level> dimension = ResourceKey.m_135785_(
                    Registries.f_256858_,
                    new ResourceLocation(dimKey)
            );
            CompoundTag trialsTag = dimensionsTag.m_128469_(dimKey);
            Map<UUID, CompoundTag> trials = new HashMap<>();

            for (String uuidStr : trialsTag.m_128431_()) {
                // A key that is not a valid UUID makes fromString throw. Nothing here catches
                // that, so the whole load fails rather than skipping the entry.
                UUID trialId = UUID.fromString(uuidStr);
                trials.put(trialId, trialsTag.m_128469_(uuidStr));
            }

            data.dimensionData.put(dimension, trials);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag dimensionsTag = new CompoundTag();

        for (Map.Entry<ResourceKey<Level>, Map<UUID, CompoundTag>> entry : dimensionData.entrySet()) {
            CompoundTag trialsTag = new CompoundTag();
            for (Map.Entry<UUID, CompoundTag> trialEntry : entry.getValue().entrySet()) {
                trialsTag.m_128365_(trialEntry.getKey().toString(), trialEntry.getValue());
            }
            // The dimension is written as its location string so load can rebuild the key with new
            // ResourceLocation.
            dimensionsTag.m_128365_(entry.getKey().m_135782_().toString(), trialsTag);
        }

        tag.m_128365_("Dimensions", dimensionsTag);
        return tag;
    }

    // Resume the stored trials of this level
    public void loadTrialsIntoManager(ServerLevel level) {
        LOGGER.info("[TRIAL] Loading trials for {}", level.m_46472_().m_135782_());
        // The empty Map.of() fallback means a level with no stored trials resumes nothing.
        Map<UUID, CompoundTag> trials = dimensionData.getOrDefault(level.m_46472_(), Map.of());

        trials.forEach((uuid, tag) -> {
            try {
                TrialManager.ActiveTrial trial = TrialManager.ActiveTrial.load(tag, level);
                // These fields are set again from the same tag after load: BossProgress as the
                // bar's progress, plus CurrentWave and TimeToNextWave.
                trial.isActive = true;
                trial.bossEvent.m_142711_(tag.m_128457_("BossProgress"));
                trial.bossEvent.m_8321_(true);
                trial.currentWave = tag.m_128451_("CurrentWave");
                trial.timeToNextWave = tag.m_128451_("TimeToNextWave");
                // A trial already held under the same UUID for this dimension is replaced.
                TrialManager.DIMENSION_TRIALS.computeIfAbsent(level.m_46472_(), k -> new HashMap<>()).put(uuid, trial);
                MinecraftForge.EVENT_BUS.register(trial); // Reregister event listener
                trial.checkPlayerPresence();
                trial.updateBossBarPlayers();
                LOGGER.info("[TRIAL] Resumed trial {} (Wave {})", uuid, trial.currentWave);
            } catch (Exception e) {
                LOGGER.error("[TRIAL] Failed to load trial {}: {}", uuid, e.getMessage());
            }
        });
    }
}
