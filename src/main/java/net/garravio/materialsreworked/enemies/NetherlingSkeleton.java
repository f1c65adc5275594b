/*
 * Defines a skeleton mob with two modes chosen by isTotemSummoned. In hostile mode it hunts
 * players and iron golems and stays near ApparitionSkeleton entities. In owned mode it follows and
 * defends the entity whose UUID it stores, fights other hostile mobs and reports its owner's team.
 * On each server-side AI step it swaps its bow and sword when the target crosses a 4-block range,
 * then rebuilds its attack goal through m_32164_. It also sets itself alight every 400 of those
 * steps, reflects direct melee hits, and in hostile mode leaves a timed VisualBlockEntity when it
 * dies.
 */
package net.garravio.materialsreworked.enemies;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.Team;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;
import net.garravio.materialsreworked.weapons.ModEntities;

public class NetherlingSkeleton extends Skeleton implements OwnableEntity {
    /**
     * Only the UUID is kept; m_269323_ resolves it to an entity on each call, and it is saved
     * under the "Owner" key when non-null.
     */
    private UUID ownerUUID;

    @Override
    public UUID m_21805_() {
        return this.ownerUUID;
    }

    public void setOwner(@javax.annotation.Nullable LivingEntity owner) {
        // A null owner clears the stored UUID rather than keeping the old one.
        this.ownerUUID = (owner != null) ? owner.m_20148_() : null;
    }

    @Nullable
    @Override
    public LivingEntity m_269323_() {
        // Returns null both when no owner is set and when the level's m_46003_ lookup finds
        // nothing for the UUID, so callers must expect null even for owned skeletons.
        return this.ownerUUID != null ? this.m_9236_().m_46003_(this.ownerUUID) : null;
    }

    public NetherlingSkeleton(EntityType<? extends Skeleton> entityType, Level level) {
        super(entityType, level);
        this.m_7311_(0); // Ensure not on fire initially
        // Initialize goals
        this.bowGoal = new RangedBowAttackGoal<>(this, 1.0, 20, 15.0f);
        this.meleeGoal = new MeleeAttackGoal(this, 1.2, false);
        // Set only after both goals exist, so m_32164_ ignores any call made while bowGoal and
        // meleeGoal are still null.
        this.goalsInitialized = true;
        // Apply initial goals
        this.m_32164_();
    }

    @Override
    public void m_32164_() {
        // Returns early until construction has created the goals, and on the client, so goals are
        // only managed on the server.
        if (!this.goalsInitialized || this.m_9236_() == null || this.m_9236_().f_46443_) {
            return;
        }
        // Both goals are removed first so exactly one is registered afterwards, even when this
        // runs again after every weapon swap.
        this.f_21345_.m_25363_(this.meleeGoal);
        this.f_21345_.m_25363_(this.bowGoal);

        if (this.m_21205_().m_41720_() instanceof BowItem) {
            // Attack interval is 20 on hard difficulty and 40 on any other.
            int attackInterval = this.m_9236_().m_46791_() == Difficulty.HARD ? 20 : 40;
            this.bowGoal.m_25797_(attackInterval);
            this.f_21345_.m_25352_(4, this.bowGoal);
        } else {
            this.f_21345_.m_25352_(4, this.meleeGoal);
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Added for every skeleton when goals are registered; setTotemSummoned(true) removes it
        // again.
        this.f_21345_.m_25352_(1, new StayNearApparitionGoal(this, 1.2, 5.0, 8.0));
        // The flag is read when goals are registered; a skeleton that becomes owned later has its
        // target goals replaced by setTotemSummoned instead.
        if (!isTotemSummoned) {
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
            this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        }
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Ignores random and difficulty and equips the same four items every time; the main and
        // off hand items are the pair that m_8107_ swaps between.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42383_));
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Particles, weapon swaps and fire all run only on the server.
        if (!this.m_9236_().f_46443_) {
            // Particle effect logic
            if (isTotemSummoned) {
                LivingEntity owner = this.m_269323_();
                if (owner != null) {
                    double distanceToOwner = this.m_20280_(owner);
                    // Distances here are squared, so 64 means more than 8 blocks from the owner.
                    boolean farFromOwner = distanceToOwner > (64 * 1);
                    // The tick counter modulo 20 limits the particle burst to one in every 20
                    // ticks.
                    if (farFromOwner && f_19797_ % 20 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123746_, m_20185_(), m_20186_() + 1.5, m_20189_(), 5, 0.2, 0.2, 0.2, 0.01);
                    }
                }
            } else {
                // Searches the bounding box grown by 8 in each direction for ApparitionSkeleton
                // entities matching EntitySelector.f_20408_; when none is found the skeleton shows
                // the same periodic particles as an owned one far from its owner.
                List<ApparitionSkeleton> nearbyApparitions = this.m_9236_().m_6443_(ApparitionSkeleton.class, this.m_20191_().m_82400_(8.0), EntitySelector.f_20408_);
                boolean hasApparition = !nearbyApparitions.isEmpty();

                if (!hasApparition && f_19797_ % 20 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123746_, m_20185_(), m_20186_() + 1.5, m_20189_(), 5, 0.2, 0.2, 0.2, 0.01);
                }
            }

            // Weapon swapping logic
            boolean nearTarget = false;
            if (this.m_5448_() != null) {
                double distanceToTarget = this.m_20280_(this.m_5448_());
                // Squared distance against 16: a target 3 blocks away (9) counts as near, one 5
                // blocks away (25) does not.
                nearTarget = distanceToTarget <= MELEE_RANGE_SQUARED;

                // Only swap weapons and sound when transitioning between ranged and melee
                if (nearTarget != this.wasInMeleeRange) {
                    ItemStack mainHand = this.m_21205_();
                    ItemStack offHand = this.m_21206_();

                    if (nearTarget && mainHand.m_41720_() instanceof BowItem) {
                        // Close to target with bow in mainhand: swap bow to offhand, sword to mainhand
                        this.m_8061_(EquipmentSlot.MAINHAND, offHand); // Sword
                        this.m_8061_(EquipmentSlot.OFFHAND, mainHand); // Bow
                        // Rebuilds the attack goal after the equipment change so the melee goal
                        // replaces the bow goal.
                        this.m_32164_();
                        this.m_5496_(SoundEvents.f_12009_, 1.0f, 0.5f);
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                                    10, 0.3, 0.3, 0.3, 0.1);
                        }
                    } else if (!nearTarget && mainHand.m_41720_() instanceof SwordItem) {
                        // Not close to target with sword in mainhand: swap sword to offhand, bow to mainhand
                        this.m_8061_(EquipmentSlot.MAINHAND, offHand); // Bow
                        this.m_8061_(EquipmentSlot.OFFHAND, mainHand); // Sword
                        // Same rebuild in the other direction, restoring the bow goal with its
                        // difficulty-based interval.
                        this.m_32164_();
                        this.m_5496_(SoundEvents.f_12009_, 1.0f, 0.5f);
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                                    10, 0.3, 0.3, 0.3, 0.1);
                        }
                    }
                    this.wasInMeleeRange = nearTarget;
                }
            }

            // Fire logic
            this.fireTicks++;
            // After 400 AI steps the skeleton sets itself alight through the same call the
            // constructor uses with 0, plays a sound, emits particles and restarts the count.
            if (this.fireTicks >= FIRE_INTERVAL) {
                this.m_7311_(FIRE_DURATION);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11874_, SoundSource.HOSTILE, 1.0f, 1.0f);
                this.fireTicks = 0;
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123744_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                            20, 0.5, 0.5, 0.5, 0.1);
                }
            }
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Takes the arrow stack for whichever hand holds a bow, so a shot still works while the
        // bow sits in the off hand.
        ItemStack bowStack = this.m_6298_(this.m_21120_(
                ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof BowItem)));
        AbstractArrow arrow = this.m_7932_(bowStack, distanceFactor);
        // The bow's customArrow hook is applied only when the bow is in the main hand.
        if (this.m_21205_().m_41720_() instanceof BowItem) {
            arrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(arrow);
        }

        if (this.m_20094_() > 0) {
            arrow.m_20254_(100);
        }

        double dx = target.m_20185_() - this.m_20185_();
        // Aims at one third of the target's height, measured from the arrow's own starting height.
        double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // Adds 0.2 of height per block of horizontal distance, so a target 10 blocks away is aimed
        // 2 higher; spread is 14 minus 4 per difficulty id, giving 14, 10, 6 and 2 from peaceful
        // to hard.
        arrow.m_6686_(dx, dy + horizontalDistance * 0.2f, dz, 1.6f, (float)(14 - this.m_9236_().m_46791_().m_19028_() * 4));
        this.m_5496_(SoundEvents.f_12382_, 1.0f, 1.0f / (this.m_217043_().m_188501_() * 0.4f + 0.8f));
        this.m_9236_().m_7967_(arrow);
    }

    public static AttributeSupplier.Builder m_32166_() {
        // Starts from WitherSkeleton's attribute set and overrides two of its values.
        return WitherSkeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 4.0);
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs once after m_7378_ loads an owned skeleton, rebuilding the owned-mode goals on the
        // first server tick.
        if (!this.m_9236_().f_46443_ && needsGoalSetup) {
            this.setTotemSummoned(true);
            this.needsGoalSetup = false;
        }
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Never targets its owner; the comparison uses target.equals, so a null owner simply gives
        // false.
        if (target.equals(m_269323_())) return false;
        // Owned skeletons may attack only Netherling skeletons that are not owned, hostile ones
        // never attack any Netherling skeleton, and neither mode attacks ApparitionSkeleton.
        if (this.isTotemSummoned && target instanceof NetherlingSkeleton other) {
            return !other.isTotemSummoned;
        }
        if (!this.isTotemSummoned && target instanceof NetherlingSkeleton) return false;
        if (target instanceof ApparitionSkeleton) return false;
        return super.m_6779_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose message id is "thorns" is applied straight away with no reflection.
        if (source.m_19385_().equals("thorns")) {
            return super.m_6469_(source, amount);
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            // Reflection happens only when the direct and causing entities are the same, which
            // leaves out projectiles, and never for Netherling or Apparition skeletons.
            if (source.m_7640_() == attacker &&
                    !(attacker instanceof NetherlingSkeleton) &&
                    !(attacker instanceof ApparitionSkeleton)) {
                // Deals a flat 2.0 back to the attacker; the incoming damage is still applied in
                // full below.
                attacker.m_6469_(this.m_269291_().m_269374_(this), THORNS_DAMAGE);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123797_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                            10, 0.5, 0.5, 0.5, 0.1);
                }
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_12511_, SoundSource.HOSTILE, 1.0f, 1.0f);
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Only hostile skeletons leave the timed VisualBlockEntity; the inherited death handling
        // runs first in both modes.
        if (!isTotemSummoned) {
            super.m_6667_(source);
            if (!this.m_9236_().f_46443_) {
                BlockPos pos = this.m_20183_();
                VisualBlockEntity visualEntity = new VisualBlockEntity(
                        ModEntities.VISUAL_BLOCK_ENTITY.get(), this.m_9236_(), Blocks.f_50450_.m_49966_());
                // Centred on the block and one block above the death position.
                visualEntity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
                visualEntity.setTimedBomb(true);
                visualEntity.setLifetime(60);
                this.m_9236_().m_7967_(visualEntity);
                this.m_9236_().m_5594_(null, pos, SoundEvents.f_11703_, SoundSource.HOSTILE, 1.0f, 0.9f);
                this.m_9236_().m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.HOSTILE, 1.0f, 0.82f);
            }
        } else {
            super.m_6667_(source);
            this.m_146870_();
        }
    }

    private static final int FIRE_INTERVAL = 20 * 20; // 20 seconds
    /**
     * Passed to the fire call in m_8107_ each time FIRE_INTERVAL is reached.
     */
    private static final int FIRE_DURATION = 100;
    private static final float THORNS_DAMAGE = 2.0f;
    /**
     * A squared distance; 16 corresponds to 4 blocks.
     */
    private static final double MELEE_RANGE_SQUARED = 16.0;
    private int fireTicks;
    /**
     * Set by m_7378_ and cleared by m_8119_ after it calls setTotemSummoned(true) once on the
     * server.
     */
    private boolean needsGoalSetup;
    private boolean isTotemSummoned;
    private boolean wasInMeleeRange; // Track previous range state
    private RangedBowAttackGoal<NetherlingSkeleton> bowGoal;
    private MeleeAttackGoal meleeGoal;
    /**
     * Guards m_32164_ until bowGoal and meleeGoal have been created.
     */
    private boolean goalsInitialized;

    {
        // Runs after the superclass constructor and before the constructor body, giving these
        // fields their starting values.
        this.fireTicks = 0;
        this.needsGoalSetup = false;
        this.isTotemSummoned = false;
        this.wasInMeleeRange = false;
        this.goalsInitialized = false;
    }

    @Override
    public Team m_5647_() {
        // An owned skeleton whose owner resolves reports the owner's team; without a resolvable
        // owner the inherited team applies.
        if (isTotemSummoned && m_269323_() != null) {
            return m_269323_().m_5647_();
        }
        return super.m_5647_();
    }

    @Override
    public boolean m_6125_() {
        // This and the next two overrides return false whenever the skeleton is owned.
        return !isTotemSummoned && super.m_6125_();
    }

    public void setTotemSummoned(boolean totemSummoned) {
        this.isTotemSummoned = totemSummoned;
        if (totemSummoned) {
            // Removes the apparition-following goal and every target goal before adding owner
            // defence, enemy hunting and owner following; passing false only resets the flag and
            // leaves the current goals in place.
            this.f_21345_.m_148105_().removeIf(goal -> goal.m_26015_() instanceof StayNearApparitionGoal);
            this.f_21346_.m_148105_().clear();
            this.f_21346_.m_25352_(1, new DefendOwnerGoal(this));
            // Targets any Mob implementing Enemy except Netherling and Apparition skeletons, with
            // 10 as the random interval and sight required but not reachability.
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false,
                    e -> e instanceof Enemy && !(e instanceof NetherlingSkeleton) && !(e instanceof ApparitionSkeleton)));
            this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.55, 5.0, 12.0));
        }
    }

    public boolean m_142391_() {
        return !this.isTotemSummoned;
    }

    @Override
    public boolean m_21532_() {
        return !this.isTotemSummoned;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Owner is written only when set, so a tag without it leaves ownerUUID unchanged on load.
        tag.m_128379_("IsTotemSummoned", this.isTotemSummoned);
        if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.isTotemSummoned = tag.m_128471_("IsTotemSummoned");
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
        // The goal rebuild is deferred to m_8119_ through this flag instead of calling
        // setTotemSummoned here.
        this.needsGoalSetup = this.isTotemSummoned;
    }
}
