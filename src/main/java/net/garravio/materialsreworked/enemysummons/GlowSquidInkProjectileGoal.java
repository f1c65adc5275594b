/*
 * Attack goal for a WarpfulEnderman that conjures a GlowSquidInkProjectile in front of itself,
 * holds it while aiming, then launches it at the current target. m_8036_ counts summonCooldown
 * down and picks up the target. m_8056_ spawns the projectile and marks the enderman as summoning.
 * m_8037_ counts summonDuration down from 40 while facing the target and emitting particles, and
 * calls launch when it reaches zero. The launch, failure and invalid-target paths all clear
 * isSummoning, which makes m_8045_ return false; m_8041_ then rolls the next cooldown.
 */
package net.garravio.materialsreworked.enemysummons;

import com.mojang.text2speech.Narrator;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;

public class GlowSquidInkProjectileGoal extends Goal {
    private final WarpfulEnderman enderman;
    /**
     * Counted down only inside m_8036_ and only while not summoning; starts at 60 plus
     * m_188503_(40).
     */
    private int summonCooldown;
    private int summonDuration;
    private boolean isSummoning;
    private boolean hasLaunched;
    /**
     * The projectile from the latest m_8056_ call; if spawning threw, it is not launched.
     */
    private GlowSquidInkProjectile inkProjectile;
    private LivingEntity target;
    private int stuckTimeout = 0;
    /**
     * Bound on stuckTimeout used by m_8045_: the goal stops continuing once the counter reaches
     * 100.
     */
    private static final int MAX_STUCK_TIME = 100;

    public GlowSquidInkProjectileGoal(WarpfulEnderman enderman) {
        this.enderman = enderman;
        this.summonCooldown = 60 + enderman.m_217043_().m_188503_(40);
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown moves only when m_8036_ runs, so it counts those calls rather than anything
        // else.
        if (!isSummoning && summonCooldown > 0) {
            summonCooldown--;
        }
        this.target = enderman.m_5448_();
        // Needs a target, an expired cooldown, and m_20270_(target) below 16.0.
        return target != null && summonCooldown <= 0 && enderman.m_20270_(target) < 16.0;
    }


    @Override
    public void m_8056_() {
        Narrator.LOGGER.info("Starting GlowSquidInkProjectileGoal");
        isSummoning = true;
        hasLaunched = false;
        summonDuration = 40;
        stuckTimeout = 0;

        // Halts navigation and flags the enderman through setSummoning for the summon.
        enderman.m_21573_().m_26573_();
        enderman.setSummoning(true);

        // The ServerLevel cast sits inside the try, so a failed cast is logged and the summon
        // state rolled back instead of propagating.
        try {
            ServerLevel level = (ServerLevel) enderman.m_9236_();
            // The spawn point is 1.5 along m_20154_ from the enderman, and the projectile is
            // placed another 1.5 higher.
            Vec3 summonPos = enderman.m_20182_().m_82549_(enderman.m_20154_().m_82490_(1.5));
            level.m_5594_(null, enderman.m_20183_(), SoundEvents.f_215670_, SoundSource.HOSTILE, 1.0F, 0.5F);

            inkProjectile = new GlowSquidInkProjectile(EntityRegistry.GLOW_SQUID_INK_PROJECTILE.get(), level);
            inkProjectile.m_6034_(summonPos.f_82479_, summonPos.f_82480_ + 1.5, summonPos.f_82481_);
            // The target captured in m_8036_; the projectile keeps steering toward this same
            // entity after launch.
            inkProjectile.setTarget(target);
            level.m_7967_(inkProjectile);

            Narrator.LOGGER.info("Created GlowSquidInkProjectile at {}", summonPos);
        } catch (Exception e) {
            Narrator.LOGGER.error("Error creating GlowSquidInkProjectile", e);
            isSummoning = false;
            enderman.setSummoning(false);
        }
    }

    @Override
    public void m_8041_() {
        isSummoning = false;
        // Rolls the next wait as 100 plus m_188503_(100) and clears the enderman's summoning flag.
        summonCooldown = 100 + enderman.m_217043_().m_188503_(100);
        enderman.setSummoning(false);
    }

    @Override
    public boolean m_8045_() {
        // stuckTimeout grows only inside m_8037_, so this bound ends a summon that has not reached
        // its launch.
        return isSummoning && target != null && target.m_6084_() && stuckTimeout < MAX_STUCK_TIME;
    }

    @Override
    public void m_8037_() {
        // summonDuration starts at 40, so the 40th m_8037_ call brings it to 0 and launches; after
        // that this branch is skipped.
        if (summonDuration > 0) {
            summonDuration--;
            stuckTimeout++;

            // Clearing isSummoning ends the goal, but the projectile stays unlaunched and ends
            // through its own lifetime.
            if (target == null || !target.m_6084_()) {
                Narrator.LOGGER.info("Target became invalid during summoning");
                isSummoning = false;
                enderman.setSummoning(false);
                return;
            }

            enderman.m_21563_().m_24960_(target, 30.0F, 30.0F);
            if (enderman.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) enderman.m_9236_();
                Vec3 particlePos = enderman.m_20182_().m_82549_(enderman.m_20154_().m_82490_(1.5));
                // Five single particles, each offset by (m_188500_() - 0.5) * 0.5 per axis, around
                // the point 1.5 ahead and 1.5 up where the projectile was placed.
                for (int i = 0; i < 5; i++) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_175826_,
                            particlePos.f_82479_ + (serverLevel.f_46441_.m_188500_() - 0.5) * 0.5,
                            particlePos.f_82480_ + 1.5 + (serverLevel.f_46441_.m_188500_() - 0.5) * 0.5,
                            particlePos.f_82481_ + (serverLevel.f_46441_.m_188500_() - 0.5) * 0.5,
                            1, 0, 0, 0, 0);
                }
            }

            if (stuckTimeout > MAX_STUCK_TIME) {
                Narrator.LOGGER.info("Forcing end of stuck summoning state");
                isSummoning = false;
                hasLaunched = true;
                stuckTimeout = 0;
                enderman.setSummoning(false);
                return;
            }
            // Launch happens once: hasLaunched blocks repeats, and clearing isSummoning lets
            // m_8045_ end the goal.
            if (summonDuration == 0 && !hasLaunched && inkProjectile != null) {
                Narrator.LOGGER.info("Launching GlowSquidInkProjectile");
                inkProjectile.launch();
                hasLaunched = true;
                isSummoning = false;
                stuckTimeout = 0;
            }
        }
    }

    /**
     * Only zeroes the cooldown; the goal still starts only when m_8036_ next finds a target within
     * range.
     */
    public void forceSummon() {
        summonCooldown = 0;
    }
}
