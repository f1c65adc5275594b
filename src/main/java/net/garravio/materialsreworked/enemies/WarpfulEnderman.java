package net.garravio.materialsreworked.enemies;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemysummons.GlowSquidInkProjectile;
import net.garravio.materialsreworked.enemysummons.GlowSquidInkProjectileGoal;
import net.garravio.materialsreworked.enemysummons.InvisibilityAttackGoal;
import net.garravio.materialsreworked.enemysummons.SummonWarpBlockGoal;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;
import net.garravio.materialsreworked.weapons.ModEntities;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Hostile GeckoLib-animated mob. After 100 uninterrupted targeting ticks it forces one of three
 * attack goals: invisibility, glow squid ink or warp blocks.
 */
public class WarpfulEnderman extends Monster implements GeoAnimatable {
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11849_;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_215777_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_215672_;
    }
    // Animations
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 swaps animations instantly. predicate picks the animation each
        // time the controller runs.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Summoning outranks movement. Otherwise the walk loop plays when horizontal motion is above
     * 0.001 or m_5912_ is true, and the idle loop plays otherwise.
     */
    private PlayState predicate(AnimationState<WarpfulEnderman> event) {
        // Define animations
        RawAnimation idleAnimation = RawAnimation.begin().thenLoop("animation.model.non-aggro-idle");
        RawAnimation walkAnimation = RawAnimation.begin().thenLoop("animation.model.aggro-walk");
        RawAnimation summonAnimation = RawAnimation.begin().thenPlay("animation.model.summon");

        // Check if attacking/summoning has priority
        if (this.isSummoning()) {
            // Play the attack animation with priority - PLAY_ONCE to ensure it completes
            event.getController().setAnimation(summonAnimation);
            return PlayState.CONTINUE;
        }

        // Normal movement animations
        boolean isMoving = this.m_20184_().m_165925_() > 0.001;

        // The enderman is using aggro-walk for movement
        if (isMoving || this.m_5912_()) {
            event.getController().setAnimation(walkAnimation);
        } else {
            event.getController().setAnimation(idleAnimation);
        }

        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object animatable) {
        return f_19797_;
    }

    // Reference to the InvisibilityAttackGoal
    private InvisibilityAttackGoal invisibilityGoal;

    // Track if the enderman is summoning warp blocks
    private static final EntityDataAccessor<Boolean> DATA_IS_SUMMONING =
            SynchedEntityData.m_135353_(WarpfulEnderman.class, EntityDataSerializers.f_135035_);

    // Counter for when summoning attacks should start
    private int targetingCounter = 0;
    private int debugCounter = 0;

    public WarpfulEnderman(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // setSummoning and isSummoning read and write this entry, which starts false.
        this.f_19804_.m_135372_(DATA_IS_SUMMONING, false);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Float in water/lava
        this.f_21345_.m_25352_(1, new FloatGoal(this));

        // Goals in order of priority (lower number = higher priority)
        // Summon warp block
        this.f_21345_.m_25352_(2, new SummonWarpBlockGoal(this));

        // Goal for firing the glow squid ink projectiles
        this.f_21345_.m_25352_(3, new GlowSquidInkProjectileGoal(this));

        // Invisibility attack
        this.invisibilityGoal = new InvisibilityAttackGoal(this);
        // Ink and invisibility goals share priority 3. The invisibility goal is kept in a field so
        // m_6469_ can notify it of hits.
        this.f_21345_.m_25352_(3, this.invisibilityGoal);

        //Attack goal
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.2D, false));

        //Moving closer
        this.f_21345_.m_25352_(5, new MoveTowardsTargetGoal(this, 0.2D, 16.0F));

        //When no player to target then looking around
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        //Move randomly
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.2D));

        // Target selection
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Retaliation against whoever hurt it outranks choosing the nearest player.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.1D)     // Slower movement speed
                .m_22268_(Attributes.f_22281_, 6.0D)     // Attack damage
                .m_22268_(Attributes.f_22276_, 120.0D)   // More health
                .m_22268_(Attributes.f_22278_, 1.0D);    // Full knockback resistance
    }

    @Override
    public void m_21561_(boolean shouldBeAggressive) {
        super.m_21561_(shouldBeAggressive);
    }

    public void setSummoning(boolean summoning) {
        this.f_19804_.m_135381_(DATA_IS_SUMMONING, summoning);
    }

    public boolean isSummoning() {
        return this.f_19804_.m_135370_(DATA_IS_SUMMONING);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Only advance the counter when we have a target
        if (this.m_5448_() != null && !isSummoning()) {
            // The counter advances only while there is a target and no summon is running. Losing
            // the target or starting a summon falls into the else branch and resets it to 0.
            this.targetingCounter++;

            // Look at target
            double distanceSq = this.m_20280_(this.m_5448_());
            // 256 is 16 squared, so head tracking only follows targets within 16 blocks.
            if (distanceSq < 256) {
                this.m_21563_().m_24960_(this.m_5448_(), 30.0F, 30.0F);  // Slower tracking
            }

            // When 5 seconds (100 ticks) have passed, trigger a random attack
            if (this.targetingCounter >= 100) {
                // A roll below 0.33 picks invisibility, from 0.33 up to 0.66 picks ink, and 0.66
                // or more picks warp blocks. Any goal that fires resets the counter to 0.
                boolean foundGoal = false;

                // Generate a random value between 0 and 1 to determine which attack
                float rand = this.f_19796_.m_188501_();

                // Check for each attack type
                boolean useInvisibilityAttack = rand < 0.33F;  // 33% invisibility attack
                boolean useInkAttack = !useInvisibilityAttack && rand < 0.66F;  // 33% ink attack
                // Remaining 33% for warp blocks attack

                for (WrappedGoal wrappedGoal : this.f_21345_.m_148105_()) {
                    // Try to trigger invisibility attack
                    if (useInvisibilityAttack && wrappedGoal.m_26015_() instanceof InvisibilityAttackGoal) {
                        ((InvisibilityAttackGoal) wrappedGoal.m_26015_()).forceTrigger();
                        this.targetingCounter = 0;
                        foundGoal = true;
                        break;
                    }

                    // Try to trigger ink attack
                    else if (useInkAttack && wrappedGoal.m_26015_() instanceof GlowSquidInkProjectileGoal) {
                        ((GlowSquidInkProjectileGoal) wrappedGoal.m_26015_()).forceSummon();
                        this.targetingCounter = 0;
                        foundGoal = true;
                        break;
                    }

                    // If neither conditional attack was selected, try to trigger warp blocks attack by default
                    else if (!useInvisibilityAttack && !useInkAttack && wrappedGoal.m_26015_() instanceof SummonWarpBlockGoal) {
                        ((SummonWarpBlockGoal) wrappedGoal.m_26015_()).forceSummon();
                        this.targetingCounter = 0;
                        foundGoal = true;
                        break;
                    }
                }

                // If the selected attack wasn't available, try to use any available attack
                if (!foundGoal) {
                    // The fallback fires the first of the three goal types the loop reaches,
                    // regardless of the roll. If none is registered, the counter stays at 100 or
                    // more and both searches repeat on every later tick.
                    for (WrappedGoal wrappedGoal : this.f_21345_.m_148105_()) {
                        if (wrappedGoal.m_26015_() instanceof InvisibilityAttackGoal) {
                            ((InvisibilityAttackGoal) wrappedGoal.m_26015_()).forceTrigger();
                            this.targetingCounter = 0;
                            foundGoal = true;
                            break;
                        } else if (wrappedGoal.m_26015_() instanceof GlowSquidInkProjectileGoal) {
                            ((GlowSquidInkProjectileGoal) wrappedGoal.m_26015_()).forceSummon();
                            this.targetingCounter = 0;
                            foundGoal = true;
                            break;
                        } else if (wrappedGoal.m_26015_() instanceof SummonWarpBlockGoal) {
                            ((SummonWarpBlockGoal) wrappedGoal.m_26015_()).forceSummon();
                            this.targetingCounter = 0;
                            foundGoal = true;
                            break;
                        }
                    }
                }
            }
        } else {
            // Reset the counter if there's no target
            this.targetingCounter = 0;
        }
    }

    /**
     * The "TrialEntity" UUID is copied only when this mob carries one, so the spawned block entity
     * holds the same tag.
     */
    private void performSummoningAttack() {
        // Create and throw the visual block
        BlockState blockState = ModBlocks.WARP_LODE_BLOCK.get().m_49966_();
        VisualBlockEntity blockEntity = new VisualBlockEntity(
                ModEntities.VISUAL_BLOCK_ENTITY.get(), this.m_9236_(), blockState);

        // Copy trial entity info from the summoner to the block
        if (this.getPersistentData().m_128441_("TrialEntity")) {
            UUID trialId = this.getPersistentData().m_128342_("TrialEntity");
            blockEntity.getPersistentData().m_128362_("TrialEntity", trialId);
        }

        this.m_9236_().m_7967_(blockEntity);
    }

    // Create an ink projectile entity
    private void performInkAttack() {
        // A look vector of length 1 gives a launch speed of 0.5. The "TrialEntity" UUID is copied
        // only if present.
        GlowSquidInkProjectile projectile = new GlowSquidInkProjectile(
                EntityRegistry.GLOW_SQUID_INK_PROJECTILE.get(), this.m_9236_());

        // Set the projectile initial position to enderman's eye level
        projectile.m_6034_(this.m_20185_(), this.m_20188_(), this.m_20189_());

        // Set the projectile velocity in the direction the entity is looking
        projectile.m_20256_(this.m_20154_().m_82490_(0.5D));  // Half speed

        // Copy trial entity info from the summoner to the projectile
        if (this.getPersistentData().m_128441_("TrialEntity")) {
            UUID trialId = this.getPersistentData().m_128342_("TrialEntity");
            projectile.getPersistentData().m_128362_("TrialEntity", trialId);
        }

        this.m_9236_().m_7967_(projectile);
    }

    /**
     * Both side effects run only when super reports the damage as applied. Hits that super rejects
     * change nothing here.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // If summoning and hit with a strong attack, chance to stop
        boolean hurt = super.m_6469_(source, amount);

        // Notify the invisibility goal when attacked while invisible
        if (hurt && this.m_20145_() && this.invisibilityGoal != null) {
            this.invisibilityGoal.onAttacked(source);
        }

        if (hurt && this.isSummoning()) {
            // If the attack is powerful enough, 25% chance to drop aggression
            if (amount > 4.0F && this.f_19796_.m_188501_() < 0.25f) {
                this.m_21561_(false);
            }
        }

        return hurt;
    }
}
