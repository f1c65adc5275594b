/*
 * Listens for explosion starts and acts only when the source is a NightmareCreeper. It marks the
 * creeper as exploded, doubles max and current health of every other living monster within
 * BUFF_RADIUS of its bounding box, and emits particles and a sound. Each buffed monster gets a tag
 * so later blasts skip it, and its UUID goes into a static set that allows one self-rescheduling
 * server task per monster. That task keeps queueing itself until the monster dies, loses the tag
 * or reaches MAX_PARTICLE_DURATION runs, and then leaves the set.
 */
package net.garravio.materialsreworked.enemies;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.render.ModParticles;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class NightmareCreeperHandler {
    private static final double BUFF_RADIUS = 8.0;
    /**
     * Static and shared across all levels; entries are removed when a particle task stops, or all
     * at once by cleanupParticleTracking.
     */
    private static final Set<UUID> MONSTERS_WITH_PARTICLES = new HashSet<>();
    /**
     * Counted in task runs, not ticks: each run is scheduled 20 server ticks after the previous
     * one, so 600 runs span about 12000 ticks.
     */
    private static final int MAX_PARTICLE_DURATION = 600;

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Start event) {
        try {
            // Early exit conditions
            if (!(event.getExplosion().m_253049_() instanceof NightmareCreeper)) {
                return;
            }

            NightmareCreeper creeper = (NightmareCreeper) event.getExplosion().m_253049_();
            // Marked first so that the creeper's death path will not halve its minions' health.
            creeper.setExploded(true);
            // The spread doubles while the creeper has minions, read through its synced flag.
            float radius = creeper.m_7090_() ? 2.0f : 1.0f;

            // Safely get nearby monsters
            List<Monster> nearbyMonsters = new ArrayList<>();
            try {
                // The filter excludes the creeper itself and dead entities; if the query throws,
                // the list stays empty, so nothing is buffed but particles and sound still play.
                nearbyMonsters = event.getLevel().m_6443_(Monster.class,
                        creeper.m_20191_().m_82400_(BUFF_RADIUS),
                        entity -> entity != creeper && entity.m_6084_());
            } catch (Exception e) {
                System.err.println("Error collecting nearby monsters: " + e.getMessage());
            }

            // Only proceed with buffing if we're on server
            if (event.getLevel() instanceof ServerLevel serverLevel) {
                // Buff the collected monsters safely
                for (Monster monster : nearbyMonsters) {
                    try {
                        // Each monster gets its own try block, so one failure does not stop the
                        // others from being buffed.
                        buffMonster(monster, serverLevel);
                    } catch (Exception e) {
                        System.err.println("Error buffing monster: " + e.getMessage());
                    }
                }

                // Safe particles
                try {
                    serverLevel.m_8767_(
                            ModParticles.BINDING_FLAME.get(),
                            creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(),
                            50, radius, radius, radius, 0.1
                    );
                } catch (Exception e) {
                    System.err.println("Error spawning particles: " + e.getMessage());
                }
            }

            // Safe sound playing
            event.getLevel().m_6263_(null,
                    creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(),
                    SoundEvents.f_11913_,
                    SoundSource.BLOCKS,
                    4.0F, (1.0F + (event.getLevel().m_213780_().m_188501_() - event.getLevel().m_213780_().m_188501_()) * 0.2F) * 0.7F
            );
        } catch (Exception e) {
            System.err.println("Error in NightmareCreeperHandler: " + e.getMessage());
        }
    }


    /**
     * Doubles max health from its current value, then doubles current health, so 20/20 becomes
     * 40/40 and 15/20 becomes 30/40; the tag checked at the top prevents a second doubling.
     */
    private static void buffMonster(Monster monster, ServerLevel level) {
        // Early exit conditions; a monster is buffed only once
        if (monster == null || !monster.m_6084_() || monster.m_19880_().contains("nightmare_buffed")) {
            return;
        }

        // Safely modify health
        AttributeInstance healthAttr = monster.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            double currentMax = healthAttr.m_22115_();
            healthAttr.m_22100_(currentMax * 2.0);
            monster.m_21153_(monster.m_21223_() * 2.0f);
        }

        // Tag the monster as buffed
        monster.m_20049_("nightmare_buffed");

        // Only schedule particles once per monster, and only with a running server
        if (level.m_7654_() != null && !MONSTERS_WITH_PARTICLES.contains(monster.m_20148_())) {
            // The set check keeps one particle chain per UUID even if the same monster reaches
            // this point again.
            MONSTERS_WITH_PARTICLES.add(monster.m_20148_());

            // Schedule the first check for next tick
            level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_() + 1, () ->
                    addPersistentParticles(monster, level, 0)));
        }
    }

    /**
     * ticksLived counts runs, not ticks; particles appear on every fifth run, about every 100
     * server ticks, and the chain ends simply by not scheduling another run.
     */
    private static void addPersistentParticles(Monster monster, ServerLevel level, int ticksLived) {
        try {
            // Safety check for monster validity
            if (monster == null || !monster.m_6084_() || !monster.m_19880_().contains("nightmare_buffed")) {
                MONSTERS_WITH_PARTICLES.remove(monster != null ? monster.m_20148_() : null);
                return;
            }

            if (ticksLived >= MAX_PARTICLE_DURATION) {
                MONSTERS_WITH_PARTICLES.remove(monster.m_20148_());
                return;
            }

            // Particle effects
            if (ticksLived % 5 == 0) {
                level.m_8767_(
                        ParticleTypes.f_123771_,
                        monster.m_20185_(),
                        monster.m_20186_() + 1,
                        monster.m_20189_(),
                        1,
                        0.3, 0.5, 0.3,
                        0
                );
            }

            // Schedule next check with null safety
            if (level.m_7654_() != null) {
                final int newTicksLived = ticksLived + 1;
                // Captures the same monster and level references; if the server is gone, no task
                // is queued and the UUID stays in the set until cleanupParticleTracking clears it.
                level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_() + 20, () -> addPersistentParticles(monster, level, newTicksLived)));
            }

        } catch (Exception e) {
            // Remove this monster from tracking if there's an error
            if (monster != null) {
                MONSTERS_WITH_PARTICLES.remove(monster.m_20148_());
            }
            System.err.println("Error in particle effect: " + e.getMessage());
        }
    }

    // Clears all particle tracking
    public static void cleanupParticleTracking() {
        // Drops every UUID without cancelling queued tasks, so a running chain continues and its
        // later removals do nothing.
        MONSTERS_WITH_PARTICLES.clear();
    }
}
