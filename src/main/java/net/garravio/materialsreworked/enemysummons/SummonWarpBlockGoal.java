/*
 * Goal that lets a WarpfulEnderman raise a VisualBlockEntity holding a warp lode block state in
 * front of itself and then launch it at its target. m_8036_ advances a cooldown and a
 * targetingTime counter that forces the cooldown to zero after 100 calls with a target. It then
 * starts the goal with an 80% chance when the target is alive and within range. m_8056_ turns the
 * enderman toward the target and spawns the block; m_8037_ surrounds it with particles for 20
 * calls and then launches it. Clearing isSummoning ends the goal through m_8045_, and m_8041_
 * rolls the next cooldown.
 */
package net.garravio.materialsreworked.enemysummons;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.weapons.ModEntities;

public class SummonWarpBlockGoal extends Goal {
    private final WarpfulEnderman enderman;
    /**
     * Starts at 20 plus nextInt(100), i.e. 20 to 119.
     */
    private int summonCooldown;
    private int summonDuration;
    private boolean isSummoning;
    private boolean hasLaunched;
    private final Random random = new Random();
    /**
     * Counts m_8036_ calls made with a target while idle; m_8037_ resets it during a summon.
     */
    private int targetingTime = 0;
    private int debugCounter = 0;
    /**
     * The block from the latest start; m_8037_ ends the summon early if it is null or m_213877_
     * reports true.
     */
    private VisualBlockEntity visualBlock;
    private LivingEntity target;
    public SummonWarpBlockGoal(WarpfulEnderman enderman) {
        this.enderman = enderman;
        this.summonCooldown = 20 + random.nextInt(100);
        this.summonDuration = 0;
        this.isSummoning = false;
        this.hasLaunched = false;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Caps the wait while a target exists: with cooldown 119 and a target on every call, the
        // 100th call finds 20 left, forces it to 0 and resets targetingTime.
        if (!isSummoning && enderman.m_5448_() != null) {
            targetingTime++;
            if (targetingTime % 20 == 0) {
            }
            if (targetingTime >= 100 && !isSummoning && summonCooldown > 0) {
                summonCooldown = 0;
                targetingTime = 0;
            }
        }
        if (!isSummoning && summonCooldown > 0) {
            summonCooldown--;
            if (summonCooldown == 0) {
            }
        }
        this.target = enderman.m_5448_();
        if (target != null && target.m_6084_()) {
            if (summonCooldown <= 0 && enderman.m_20270_(target) < 16.0) {
                // Even when ready, starting is a 0.8 chance per call; a failed roll leaves the
                // cooldown at 0, so the next call tries again.
                return random.nextFloat() < 0.8f;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return isSummoning && target != null && target.m_6084_();
    }

    public void forceSummon() {
        this.summonCooldown = 0;
    }

    @Override
    public void m_8056_() {
        // target comes from the last m_8036_ call; without one, nothing is spawned and the flag
        // stays false.
        if (target == null) {
            this.isSummoning = false;
            return;
        }

        this.isSummoning = true;
        this.hasLaunched = false;
        this.summonDuration = 20;

        enderman.m_21573_().m_26573_();
        enderman.m_21563_().m_24960_(target, 30.0f, 30.0f);
        enderman.setSummoning(true);
        ServerLevel level = (ServerLevel) enderman.m_9236_();

        // Unit vector to the target, height included, used to place the block; the yaw below uses
        // only the x and z differences.
        Vec3 directionToTarget = target.m_20182_().m_82546_(enderman.m_20182_()).m_82541_();
        double deltaX = target.m_20185_() - enderman.m_20185_();
        double deltaZ = target.m_20189_() - enderman.m_20189_();

        // The result of Mth.m_14136_(deltaZ, deltaX) is scaled from radians to degrees and shifted
        // by -90, and the same yaw goes to both m_146922_ and f_20883_.
        float yRot = (float)(Mth.m_14136_(deltaZ, deltaX) * (180.0 / Math.PI)) - 90.0F;
        enderman.m_146922_(yRot);
        enderman.f_20883_ = yRot;

        // Spawn point: 1.5 along the direction to the target, then raised 1.5 when positioned.
        Vec3 summonPosVec = enderman.m_20182_().m_82549_(directionToTarget.m_82490_(1.5));
        visualBlock = new VisualBlockEntity(ModEntities.VISUAL_BLOCK_ENTITY.get(), level,
                ModBlocks.WARP_LODE_BLOCK.get().m_49966_());

        visualBlock.m_6034_(summonPosVec.f_82479_, summonPosVec.f_82480_ + 1.5, summonPosVec.f_82481_);
        // The target is handed over now and again just before launch in m_8037_.
        visualBlock.setTarget(target);
        level.m_7967_(visualBlock);

        level.m_5594_(null, enderman.m_20183_(),
                SoundEvents.f_11739_,
                SoundSource.HOSTILE, 3.0F, 0.0F);

        enderman.m_21561_(true);
    }

    /**
     * Each call sprays 15 particles on a shell around blockPos, with radius 1.0 plus a random
     * fraction and random angles.
     */
    private void spawnWarpSporeParticles(ServerLevel level, Vec3 blockPos) {
        // Number of particles to spawn per tick
        int particleCount = 15;

        for (int i = 0; i < particleCount; i++) {
            // Random spherical distribution around the block
            double radius = 1.0 + level.f_46441_.m_188500_();
            double theta = level.f_46441_.m_188500_() * Math.PI * 2;  // Azimuthal angle
            double phi = level.f_46441_.m_188500_() * Math.PI;        // Polar angle

            // Calculate position with some spread around the block
            double offsetX = radius * Math.sin(phi) * Math.cos(theta);
            double offsetY = radius * Math.cos(phi);
            double offsetZ = radius * Math.sin(phi) * Math.sin(theta);

            double particleX = blockPos.f_82479_ + offsetX;
            double particleY = blockPos.f_82480_ + offsetY;
            double particleZ = blockPos.f_82481_ + offsetZ;

            // Scaling the offset by -0.05 makes the three values passed after the position point
            // back toward the block; radius 1.5 with phi = pi/2 and theta = 0 gives offset
            // (1.5,0,0) and values (-0.075,0,0).
            double velocityScale = -0.05;
            double velocityX = offsetX * velocityScale;
            double velocityY = offsetY * velocityScale;
            double velocityZ = offsetZ * velocityScale;

            level.m_8767_(
                    ParticleTypes.f_123785_,
                    particleX, particleY, particleZ,
                    1,
                    velocityX, velocityY, velocityZ,
                    0.01);
        }
    }

    @Override
    public void m_8041_() {
        this.isSummoning = false;
        // 20 plus nextInt(60) gives a wait of 20 to 79 before m_8036_ can succeed again, unless
        // the targetingTime fallback ends it sooner.
        this.summonCooldown = 20 + random.nextInt(60);
        enderman.setSummoning(false);
    }

    @Override
    public void m_8037_() {
        if (isSummoning) {
            // Keeps the fallback counter from building up during a summon.
            targetingTime = 0;
        }

        // summonDuration starts at 20, so particles run for 20 calls, and the call that brings it
        // to 0 launches.
        if (summonDuration > 0) {
            summonDuration--;
            if (summonDuration % 10 == 0) {
            }

            // An invalid target only clears isSummoning; the spawned block is left unlaunched.
            if (target == null || !target.m_6084_()) {
                isSummoning = false;
                return;
            }

            enderman.m_21563_().m_24960_(target, 30.0f, 30.0f);
            ServerLevel level = (ServerLevel) enderman.m_9236_();
            if (visualBlock != null && !visualBlock.m_213877_()) {
                spawnWarpSporeParticles(level, visualBlock.m_20182_());

                if (summonDuration == 0 && !hasLaunched) {
                    // The target is refreshed before launch; hasLaunched then blocks a repeat, and
                    // clearing isSummoning ends the goal.
                    visualBlock.setTarget(target);
                    visualBlock.launch();
                    hasLaunched = true;
                    isSummoning = false;
                }
            } else {
                // If the block is null or m_213877_ reports true before launch, the summon ends
                // without a launch.
                isSummoning = false;
            }
        }
    }
}
