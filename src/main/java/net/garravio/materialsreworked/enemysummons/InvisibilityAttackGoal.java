/*
 * Goal that gives a WarpfulEnderman two mob effects for up to 160 calls while it chases its
 * target, striking once when close enough. m_8036_ counts attackCooldown down and captures the
 * target. m_8056_ applies MobEffects.f_19609_ and f_19600_ with a sound and particles. m_8037_
 * counts invisibilityDuration down, paths toward the target and attacks when m_20280_ drops below
 * 3.0; m_8041_ removes both effects and sets a fixed cooldown. isInvisible is the shared switch:
 * m_8045_ requires it, and m_8041_ and onAttacked both clear it.
 */
package net.garravio.materialsreworked.enemysummons;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;

public class InvisibilityAttackGoal extends Goal {
    private final WarpfulEnderman enderman;
    private int attackCooldown;
    private int invisibilityDuration;
    private boolean isInvisible;
    private LivingEntity target;
    private int attackTimer = 0;

    private static final int INVISIBILITY_TIME = 160;
    private static final int COOLDOWN_TIME = 200;
    private static final int ATTACK_INTERVAL = 20;

    public InvisibilityAttackGoal(WarpfulEnderman enderman) {
        this.enderman = enderman;
        this.attackCooldown = 60 + enderman.m_217043_().m_188503_(40);
        // Claims only MOVE, while the two summon goals also claim LOOK.
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isInvisible && attackCooldown > 0) {
            attackCooldown--;
        }
        this.target = enderman.m_5448_();
        return target != null && attackCooldown <= 0 && enderman.m_20270_(target) < 16.0;
    }

    @Override
    public void m_8056_() {
        isInvisible = true;
        invisibilityDuration = INVISIBILITY_TIME;
        attackTimer = 0;

        ServerLevel level = (ServerLevel) enderman.m_9236_();
        level.m_5594_(null, enderman.m_20183_(),
                SoundEvents.f_215670_, SoundSource.HOSTILE, 1.0F, 0.5F);

        // Both effects get INVISIBILITY_TIME, the same value the countdown starts from; m_8041_
        // removes them if the goal stops first.
        enderman.m_7292_(new MobEffectInstance(MobEffects.f_19609_, INVISIBILITY_TIME, 0, false, false));
        enderman.m_7292_(new MobEffectInstance(MobEffects.f_19600_, INVISIBILITY_TIME, 1, false, false));
        if (enderman.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) enderman.m_9236_();
            Vec3 particlePos = enderman.m_20182_();
            serverLevel.m_8767_(
                    ParticleTypes.f_123765_,
                    particlePos.f_82479_, particlePos.f_82480_ + 1.0, particlePos.f_82481_,
                    5, 0.5, 1.0, 0.5, 0.05);
        }
    }

    @Override
    public void m_8041_() {
        isInvisible = false;
        // Every stop restarts the wait at a flat 200, with no random part.
        attackCooldown = COOLDOWN_TIME;
        // Effects are removed only if present, since onAttacked may already have stripped them.
        if (enderman.m_21023_(MobEffects.f_19609_)) {
            enderman.m_21195_(MobEffects.f_19609_);
        }
        if (enderman.m_21023_(MobEffects.f_19600_)) {
            enderman.m_21195_(MobEffects.f_19600_);
        }

        ServerLevel level = (ServerLevel) enderman.m_9236_();
        level.m_5594_(null, enderman.m_20183_(),
                SoundEvents.f_215670_, SoundSource.HOSTILE, 1.0F, 0.5F);
    }

    @Override
    public boolean m_8045_() {
        // Stops once isInvisible is cleared, the countdown runs out, or the target is gone.
        return isInvisible && invisibilityDuration > 0 && target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        if (invisibilityDuration > 0) {
            invisibilityDuration--;
            if (enderman.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) enderman.m_9236_();
                Vec3 particlePos = enderman.m_20182_();
                serverLevel.m_8767_(
                        ParticleTypes.f_123760_,
                        particlePos.f_82479_, particlePos.f_82480_ + 0.5, particlePos.f_82481_,
                        6, 0.2, 0.5, 0.2, 0.01);
            }
            // Each call re-issues the path to the target with speed 0.5.
            if (target != null && target.m_6084_()) {
                enderman.m_21573_().m_5624_(target, 0.5);

                double distanceSqToTarget = enderman.m_20280_(target);
                // When m_20280_(target) is below 3.0, it attacks once and calls m_8041_ directly,
                // clearing isInvisible so the goal does not continue.
                if (distanceSqToTarget < 3.0) {
                    enderman.m_7327_(target);
                    m_8041_();
                    return;
                }
            }
        } else if (isInvisible) {
            m_8041_();
        }
    }

    /**
     * Zeroes the cooldown and calls m_8036_ then m_8056_ itself, so the effects apply at once if a
     * target is within range; otherwise only the cooldown changes.
     */
    public void forceTrigger() {
        this.attackCooldown = 0;
        if (m_8036_()) {
            m_8056_();
        }
    }

    public void onAttacked(DamageSource source) {
        // Only damage whose m_7639_ is a Player breaks the state, and only while active; both
        // effects are removed and m_8045_ then fails, but the cooldown is left unchanged here.
        if (isInvisible && source.m_7639_() instanceof Player) {
            enderman.m_21195_(MobEffects.f_19600_);
            enderman.m_21195_(MobEffects.f_19609_);

            isInvisible = false;
        }
    }
}
