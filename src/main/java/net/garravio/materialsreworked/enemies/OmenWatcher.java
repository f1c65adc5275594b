/*
 * Hostile mob that alternates between two projectile kinds. It summons one beside itself, holds it
 * for a charge period, then launches it at its target. A synced boolean marks the charge so
 * clients can pose the model; the projectile goal sets it on start and clears it on stop. The goal
 * keeps its own cooldown, counted down in its start check, and flips the projectile kind each time
 * it stops. Stroll, look and targeting goals fill the remaining priorities.
 */
package net.garravio.materialsreworked.enemies;

import java.util.EnumSet;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class OmenWatcher extends Monster {

    /**
     * Synced flag tied to this class. It must be defined in m_8097_ before any read or write on
     * the entity.
     */
    private static final EntityDataAccessor<Boolean> DATA_CHARGING = SynchedEntityData.m_135353_(OmenWatcher.class, EntityDataSerializers.f_135035_);

    public OmenWatcher(EntityType<? extends OmenWatcher> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 20; // Experience dropped on death
    }

    protected void m_8099_() {
        // Priority 1 outranks the stroll and look goals. Because this goal claims MOVE and LOOK,
        // they are suspended while it runs.
        this.f_21345_.m_25352_(1, new OmenProjectileGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // The second selector chooses targets, retaliation first and then the nearest player. The
        // projectile goal reads whichever target results.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D) // Max health
                .m_22268_(Attributes.f_22279_, 0.25D) // Speed
                .m_22268_(Attributes.f_22277_, 24.0D); // Follow range
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults to false. Without this define call, isCharging and setCharging would have no
        // registered entry to use.
        this.f_19804_.m_135372_(DATA_CHARGING, false);
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(DATA_CHARGING);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(DATA_CHARGING, charging);
    }

    /* Summons an Omen fire or Omen bottle projectile beside the watcher, charges it, then launches it at the target. */
    static class OmenProjectileGoal extends Goal {
        /**
         * Number of tick calls between spawning the projectile and launching it.
         */
        private static final int CHARGE_TICKS = 20;
        private final OmenWatcher watcher;
        private LivingEntity target;
        private Entity projectile;
        private int chargeTicks;
        /**
         * Starts at 20, so a new watcher fails that many start checks before its first cast.
         */
        private int cooldown = 20;
        /**
         * False at first, so the first cast is fire; stop toggles it after every cast.
         */
        private boolean throwBottle;

        OmenProjectileGoal(OmenWatcher watcher) {
            this.watcher = watcher;
            // Claiming MOVE and LOOK keeps the stroll and look goals from running during a cast.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The cooldown drops only when this check runs while idle, so it counts checks, not
            // game ticks.
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            this.target = watcher.m_5448_();
            // Needs a living target less than 16 away; otherwise the goal stays idle and the
            // cooldown stays at 0.
            return target != null && target.m_6084_() && watcher.m_20270_(target) < 16.0;
        }

        @Override
        public boolean m_8045_() {
            // Continues while the projectile exists, the target lives and charge remains. When
            // tick brings chargeTicks to 0, this returns false and stop runs.
            return projectile != null && target != null && target.m_6084_() && chargeTicks > 0;
        }

        @Override
        public void m_8056_() {
            // Halts the watcher's current path so it stands still while charging.
            watcher.m_21573_().m_26573_();
            watcher.setCharging(true);
            chargeTicks = CHARGE_TICKS;

            Level level = watcher.m_9236_();
            // The spawn point is the watcher's position plus one unit along its facing vector.
            Vec3 spawnPos = watcher.m_20182_().m_82549_(watcher.m_20154_().m_82490_(1.0));
            // throwBottle picks the kind, and either projectile gets the target before it is added
            // to the level.
            if (throwBottle) {
                OmenBottleProjectile bottle = new OmenBottleProjectile(level, watcher);
                bottle.setTarget(target);
                projectile = bottle;
            } else {
                OmenFireProjectile fire = new OmenFireProjectile(level, watcher);
                fire.setTarget(target);
                projectile = fire;
            }
            // The projectile is raised 1.5 above the forward point before being added to the
            // level.
            projectile.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_ + 1.5, spawnPos.f_82481_);
            level.m_7967_(projectile);
            level.m_5594_(null, watcher.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.6F);
        }

        @Override
        public void m_8037_() {
            watcher.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Pre-decrement from 20 means the launch happens on the 20th call, when the count hits
            // 0. Continue then fails, and stop leaves the launched projectile alone because
            // chargeTicks is no longer above 0.
            if (--chargeTicks == 0) {
                // Pattern matching selects the launch call for the concrete projectile type.
                if (projectile instanceof OmenBottleProjectile bottle) {
                    bottle.launch();
                } else if (projectile instanceof OmenFireProjectile fire) {
                    fire.launch();
                }
            }
        }

        @Override
        public void m_8041_() {
            watcher.setCharging(false);
            // A count above zero means the goal ended before launch, for example when the target
            // died, so the unlaunched projectile is removed.
            if (chargeTicks > 0 && projectile != null) {
                projectile.m_146870_();
            }
            projectile = null;
            // Flipping here alternates fire and bottle on every cast, including cut-short ones.
            throwBottle = !throwBottle;
            // The cooldown becomes 60 plus a random 0 to 39, so 60 to 99 idle checks pass before
            // the next cast.
            cooldown = 60 + watcher.m_217043_().m_188503_(40);
        }
    }
}
