/*
 * Hostile mob built on Shulker that opens its shell while it has a target, turns arrows away
 * instead of taking their damage, fires VeilerProjectile bursts and charges a close-range area
 * effect against players. Shulker's peek and attach-face state is reached through accessors and
 * methods that the static block looks up once by reflection. getPeekAmount, setPeekAmount and
 * m_33461_ read that shared state and fall back to defaults when the lookup failed. On the server,
 * m_8119_ drives the peek level and the area-effect state machine. The inner VeilerAttackGoal,
 * registered in m_8099_, only starts shooting once m_8119_ has raised the peek level far enough.
 */
package net.garravio.materialsreworked.enemies;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.garravio.materialsreworked.render.ModParticles;

import org.slf4j.Logger;

public class Veiler extends Shulker {
	
	// Veiler properties and fields
	
	private int aoeCooldown = 0; 
	/**
	 * A non-zero aoePremeditation means a charge is running and counting down to the area effect.
	 * aoeCooldown must reach zero before a new charge may start.
	 */
	private int aoePremeditation = 0;
	
	// Area of effect configuration
    private static final int AOE_RANGE = 5;
    /**
     * Length of a charge in m_8119_ calls. The counter is set to 30 and decremented before the
     * firing check, so the effect fires on the 30th server call after the charge starts.
     */
    private static final int AOE_PREMEDITATION_TICKS = 30;
    /**
     * Doubles as a threshold. Players whose f_36078_ is at least 5 lose 5 through m_6749_, and
     * those below it take the Float.MAX_VALUE hit instead.
     */
    private static final int AOE_XP_DRAIN = 5;
    private static final double AOE_CHANCE = 0.7; // 70% chance to launch AOE when possible
    
    private static final Logger LOGGER = LogUtils.getLogger();
    
    private boolean justHitByArrow = false;
    
    // --- Reflection Accessors for Shulker --- 
    private static Method METHOD_SET_RAW_PEEK_AMOUNT;
    private static Method METHOD_GET_RAW_PEEK_AMOUNT;
    private static EntityDataAccessor<Direction> DATA_ATTACH_FACE_ID_ACCESSOR;
    private static EntityDataAccessor<Byte> DATA_PEEK_ID_ACCESSOR;
    private static Method METHOD_RESET_AMBIENT_SOUND_TIME;
    // --- End Reflection Accessors ---

    static {
        // The four Shulker lookups share one try. Any failure among them leaves all four null, and
        // callers then use their fallbacks: getPeekAmount returns 0, setPeekAmount does nothing
        // and m_33461_ returns DOWN.
        try {
            METHOD_SET_RAW_PEEK_AMOUNT = ObfuscationReflectionHelper.findMethod(Shulker.class, "setRawPeekAmount", int.class);
            METHOD_GET_RAW_PEEK_AMOUNT = ObfuscationReflectionHelper.findMethod(Shulker.class, "getRawPeekAmount");
            
            // Get accessors for the EntityData fields
            Field attachFaceField = ObfuscationReflectionHelper.findField(Shulker.class, "DATA_ATTACH_FACE_ID");
            // The fields are static, so get(null) reads them without an instance. The unchecked
            // casts assume the element types Direction and Byte.
            DATA_ATTACH_FACE_ID_ACCESSOR = (EntityDataAccessor<Direction>) attachFaceField.get(null);
            Field peekIdField = ObfuscationReflectionHelper.findField(Shulker.class, "DATA_PEEK_ID");
            DATA_PEEK_ID_ACCESSOR = (EntityDataAccessor<Byte>) peekIdField.get(null);
            
        } catch (Exception e) {
            LOGGER.error("Failed to access Shulker methods/fields via reflection", e);
            METHOD_SET_RAW_PEEK_AMOUNT = null;
            METHOD_GET_RAW_PEEK_AMOUNT = null;
            DATA_ATTACH_FACE_ID_ACCESSOR = null;
            DATA_PEEK_ID_ACCESSOR = null;
        }
        
        // Separate try-catch for Mob method
        try {
            // Kept in its own try so that a failed Shulker lookup above does not stop this one. If
            // it fails, m_8032_ still plays sounds but cannot reset the timer.
            METHOD_RESET_AMBIENT_SOUND_TIME = ObfuscationReflectionHelper.findMethod(Mob.class, "resetAmbientSoundTime");
        } catch (Exception e) {
            LOGGER.error("Failed to access Shulker/Mob methods/fields via reflection", e);
            METHOD_RESET_AMBIENT_SOUND_TIME = null;
        }
    }
    
    public Veiler(EntityType<? extends Veiler> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 15;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }
    
    // Access peek amount safely
    public int getPeekAmount() {
        // Try using the data accessor first, then the raw method as fallback
        if (DATA_PEEK_ID_ACCESSOR != null) {
            // The stored Byte widens to int here. Values written through setPeekAmount stay within
            // 0..100, so the sign never flips.
            return this.f_19804_.m_135370_(DATA_PEEK_ID_ACCESSOR);
        } else if (METHOD_GET_RAW_PEEK_AMOUNT != null) {
            try {
                 return (Integer) METHOD_GET_RAW_PEEK_AMOUNT.invoke(this);
            } catch (Exception e) {
                 LOGGER.error("Error invoking getRawPeekAmount via reflection", e);
            }
        }
        // Reached when both lookups failed or the reflective call threw. A permanent 0 keeps
        // VeilerAttackGoal.m_8036_ false, since that check needs 80.
        return 0; // Default
    }

    /**
     * Arrows never damage the Veiler: any damage whose direct entity is an AbstractArrow returns
     * false before super.m_6469_ runs, on either side. On the server it also plays a sound, spawns
     * 20 BINDING_FLAME particles spread over half the width and height around the body centre, and
     * sends the arrow back with random spread. All other sources go through Shulker's handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Check if hit by an arrow (direct entity in damage source)
        Entity directEntity = source.m_7640_();
        if (directEntity instanceof AbstractArrow) {
            AbstractArrow arrow = (AbstractArrow) directEntity;
            if (!this.m_9236_().m_5776_()) {
                // Play a sound on arrow impact
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_215771_, SoundSource.HOSTILE, 1.0F, 1.0F);
                // Add binding flame particles
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ModParticles.BINDING_FLAME.get(),
                        this.m_20185_(),
                        this.m_20186_() + this.m_20206_() / 2,
                        this.m_20189_(),
                        20,
                        this.m_20205_() / 2,
                        this.m_20206_() / 2,
                        this.m_20205_() / 2,
                        0.1);
                }
                // Deflect the arrow with slight randomness
                arrow.m_20256_(arrow.m_20184_().m_82490_(-0.2).m_82520_(f_19796_.m_188583_() * 0.05, 0.1 + f_19796_.m_188501_() * 0.1, f_19796_.m_188583_() * 0.05));
            }
            // Prevent the arrow from damaging the Veiler
            return false;
        }
        // Otherwise, take normal damage
        return super.m_6469_(source, amount);
    }

    /**
     * Clamping to 0..100 keeps the value inside a byte (max 127), so the (byte) cast never wraps.
     * For example, 105 becomes 100 and -3 becomes 0. When only the reflective setter exists, it
     * receives the clamped int.
     */
    public void setPeekAmount(int pAmount) {
        pAmount = Math.max(0, Math.min(pAmount, 100)); // Clamp 0-100
        if (DATA_PEEK_ID_ACCESSOR != null) {
            this.f_19804_.m_135381_(DATA_PEEK_ID_ACCESSOR, (byte)pAmount);
        } else if (METHOD_SET_RAW_PEEK_AMOUNT != null) {
             try {
                 METHOD_SET_RAW_PEEK_AMOUNT.invoke(this, pAmount); 
             } catch (Exception e) {
                 LOGGER.error("Error invoking setRawPeekAmount via reflection", e);
             }
        }
    }
    
    /**
     * Reads the attach face from entity data when the accessor was found. Otherwise it logs a
     * warning on every call and reports DOWN, whose axis shootProjectile then gives to the
     * projectile.
     */
    public Direction m_33461_() {
        if (DATA_ATTACH_FACE_ID_ACCESSOR != null) {
            return this.f_19804_.m_135370_(DATA_ATTACH_FACE_ID_ACCESSOR);
        } else {
            LOGGER.warn("Could not get attach face, returning DOWN");
            return Direction.DOWN; // Default fallback
        }
    }

    /**
     * Starts from Monster.m_33035_() and sets three attributes to 80, 16 and 4.
     */
    public static AttributeSupplier.Builder m_33477_() {
        return Monster.m_33035_()
           .m_22268_(Attributes.f_22276_, 80.0D)
           .m_22268_(Attributes.f_22277_, 16.0D)
           .m_22268_(Attributes.f_22281_, 4.0D);
    }

    /**
     * f_21345_ gets LookAtPlayerGoal at priority 1, VeilerAttackGoal at 4 and RandomLookAroundGoal
     * at 8. f_21346_ gets HurtByTargetGoal at 1 ahead of the player-seeking
     * NearestAttackableTargetGoal at 2.
     */
    protected void m_8099_() { // registerGoals
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new VeilerAttackGoal());
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
         return SoundEvents.f_12440_; // Mob hurt
    }

    @Override
    protected SoundEvent m_5592_() {
         return SoundEvents.f_12439_; // Mob death
    }
    
    @Override
    public void m_8032_() { // Custom Ambient Sound Override using Reflection
        SoundEvent soundevent = this.m_7515_();
        if (soundevent != null) {
           this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), soundevent, this.m_5720_(), 5.0F, 2.0F);
           // Call resetAmbientSoundTime via reflection
           if (METHOD_RESET_AMBIENT_SOUND_TIME != null) {
               try {
                   METHOD_RESET_AMBIENT_SOUND_TIME.invoke(this);
               } catch (Exception e) {
                   LOGGER.error("Failed to invoke resetAmbientSoundTime via reflection", e);
               }
           } else {
               LOGGER.warn("Could not call resetAmbientSoundTime via reflection. Ambient sound timing may be incorrect.");
           }
        } else { // If soundevent is null, still reset timer
            if (METHOD_RESET_AMBIENT_SOUND_TIME != null) {
               try {
                   METHOD_RESET_AMBIENT_SOUND_TIME.invoke(this);
               } catch (Exception e) {
                   LOGGER.error("Failed to invoke resetAmbientSoundTime (null sound) via reflection", e);
               }
           }
        }
     }
	
	@Nullable
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12650_; // Mob ambient
    }
    
     @Override
     public boolean m_21532_() {
         return super.m_21532_(); 
     }

    @Override
    public void m_8119_() { // tick
        super.m_8119_(); // Call super tick
        if (!this.m_9236_().m_5776_()) { // Server-side logic
            
            // Open the shell while targeting, close it slowly otherwise
            if (this.m_5448_() != null) { 
                 // Attacking: Keep peek open
                 int currentPeek = getPeekAmount();
                 if (currentPeek < 100) {
                     setPeekAmount(Math.min(100, currentPeek + 5)); // Increase peek when attacking
                 }
            } else {
                 int currentPeek = getPeekAmount();
                 if (currentPeek > 0) { // Don't go below 0
                     setPeekAmount(Math.max(0, currentPeek - 1)); // Passive closing speed
                 }
            }
            
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Only a Player target counts. With any other target, or none, target is null, so
                // the cooldown, a running charge and its particles all stay frozen until a Player
                // is targeted again.
                Player target = m_5448_() instanceof Player ? (Player)m_5448_() : null;
                double distance = target != null ? this.m_20270_(target) : 0;

                // Charge particles start on a sphere of this radius, the same 5 blocks as
                // AOE_RANGE.
                double chargeRadius = 5.0; // Radius for charging particles
                
                if (target != null) {
                    // Cooldown management for AoE
                    if (aoeCooldown > 0) {
                        aoeCooldown--;
                    }

                    // Handle AoE premeditation state
                    if (aoePremeditation > 0) {
                        aoePremeditation--;

                        // Even values of f_19797_ halve the rate, so a 30-call charge sends about
                        // 15 rounds of 8 particles.
                        if (this.f_19797_ % 2 == 0) { // Only spawn particles every other tick
                            int particleCount = 8;
                            double radius = chargeRadius;
                            double centerX = this.m_20185_();
                            double centerY = this.m_20186_() + 0.5;
                            double centerZ = this.m_20189_();

                            for (int i = 0; i < particleCount; i++) {
                                // theta is spread evenly around the vertical, and phi comes from
                                // acos(2u-1) of a random draw u, which spreads points evenly over
                                // the sphere surface rather than bunching them at the poles. Every
                                // point lies exactly radius 5 from the centre.
                                double theta = 2 * Math.PI * f_19796_.m_188500_();
                                double phi = Math.acos(2 * f_19796_.m_188500_() - 1);
                                double spawnX = centerX + radius * Math.sin(phi) * Math.cos(theta);
                                double spawnY = centerY + radius * Math.cos(phi);
                                double spawnZ = centerZ + radius * Math.sin(phi) * Math.sin(theta);

                                double motionX = centerX - spawnX;
                                double motionY = centerY - spawnY;
                                double motionZ = centerZ - spawnZ;
                                double length = Math.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
                                // Guards against dividing by a near-zero length. With the fixed
                                // radius of 5, the length is always 5 and the check passes.
                                if (length > 0.01) {
                                    // Use remaining premeditation ticks to determine speed
                                    int remainingTicks = aoePremeditation + 1;
                                    double speedRequired = length / remainingTicks;
                                    double speedFactor = speedRequired * 1.2; // 1.2 for slight overshoot
                                    // Clamp minimum speed
                                    speedFactor = Math.max(speedFactor, 0.05);
                                    motionX = (motionX / length) * speedFactor;
                                    motionY = (motionY / length) * speedFactor;
                                    motionZ = (motionZ / length) * speedFactor;
                                    // With a count of 0 the offsets act as the particle's velocity
                                    serverLevel.m_8767_(ModParticles.WHITE_FLAME.get(), spawnX, spawnY, spawnZ, 0, motionX, motionY, motionZ, 1.0);
                                }
                            }
                        }

                        // True only on the call that brings the counter to 0, so the effect runs
                        // once per charge. aoeCooldown is then set so that the else branch cannot
                        // start another charge until it has counted down.
                        if (aoePremeditation == 0) {
                            serverLevel.m_8767_(ModParticles.BINDING_FLAME.get(), this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 
                                               150, 3.0, 3.0, 3.0, 0.15);
                            
                            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                                              SoundEvents.f_12441_, SoundSource.HOSTILE, 0.7F, 0.5F);
                            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                                              SoundEvents.f_12513_, SoundSource.HOSTILE, 1.0F, 0.8F);
                            
                            // Collect players inside the AoE bounding box
                            List<Player> nearbyPlayers = serverLevel.m_45976_(Player.class, 
                                                                                    this.m_20191_().m_82400_(AOE_RANGE));
                            
                            // Process the AoE effect
                            for (Player player : nearbyPlayers) {
                                if (player.m_20280_(this) <= AOE_RANGE * AOE_RANGE) {
                                    // A player with 12 drops to 7 and survives. A player with 4
                                    // skips the drain and gets the Float.MAX_VALUE hit through
                                    // m_6469_.
                                    if (player.f_36078_ >= AOE_XP_DRAIN) {
                                        player.m_6749_(-AOE_XP_DRAIN);
                                        
                                        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                                         SoundEvents.f_12516_, SoundSource.HOSTILE, 1.0F, 1.5F);
                                        
                                        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                                         SoundEvents.f_215771_, SoundSource.HOSTILE, 1.0F, 1.0F);
                                    } else {
                                        player.m_6469_(this.m_269291_().m_269425_(), Float.MAX_VALUE);
                                        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                                         SoundEvents.f_11739_, SoundSource.HOSTILE, 1.0F, 0.5F);
                                    }
                                }
                            }

                            // The cooldown is 140 plus a random draw bounded by 60. It only counts
                            // down on calls where a Player target is held, so idle time without
                            // one does not shorten it.
                            aoeCooldown = 140 + f_19796_.m_188503_(60);
                        }
                    } else {
                        // Not in premeditation: check if we should start the AOE
                        // Only start AOE if cooldown is 0 and chance roll succeeds
                        if (target != null && distance <= AOE_RANGE && aoeCooldown <= 0) {
                            if (f_19796_.m_188500_() < AOE_CHANCE) { // 70% chance to launch AOE when possible
                                // The countdown starts on the next call, which decrements before
                                // it spawns particles.
                                aoePremeditation = AOE_PREMEDITATION_TICKS;
                                serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                                                  SoundEvents.f_12288_, SoundSource.HOSTILE, 0.6F, 2.0F);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shooting goal gated by the shell. It can only begin once the peek is 80 or more, but
     * afterwards it keeps running, regardless of peek, as long as a target exists and m_6084_
     * holds. m_8056_ sets the first delay, and m_8037_ counts down and fires bursts.
     */
    class VeilerAttackGoal extends Goal {
        private int attackTime;

        public VeilerAttackGoal() {
            // Claims only the LOOK flag, so goals needing other flags can still run alongside it.
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        }

        public boolean m_8036_() { // canUse
           return Veiler.this.m_5448_() != null && Veiler.this.getPeekAmount() >= 80; // Only attack if mostly open
        }

        public boolean m_8045_() { // canContinueToUse
           return Veiler.this.m_5448_() != null && Veiler.this.m_5448_().m_6084_();
        }

        @Override
        public void m_8056_() { // start
            // The first burst waits 20 plus a random draw bounded by 20 calls of m_8037_.
            this.attackTime = 20 + Veiler.this.f_19796_.m_188503_(20); // Initial delay before first shot
        }

        @Override
        public void m_8041_() { // stop
            // Zeroing here is overwritten by m_8056_ on the next start, so the first-shot delay
            // applies again after every restart.
            this.attackTime = 0;
        }

        public void m_8037_() { // tick
           LivingEntity livingentity = Veiler.this.m_5448_();
           if (livingentity == null) return; // Safety check

           Veiler.this.m_21563_().m_24960_(livingentity, 10.0F, 10.0F); // Look at target

           // Shooting logic
           --this.attackTime;
           if (this.attackTime <= 0) {
              // The gap between bursts is 70 plus a draw bounded by 40, and each burst fires 1 or
              // 2 shots. The delay is reset before shooting, so a shot lost to the visibility
              // check still waits for the full gap.
              this.attackTime = 70 + Veiler.this.f_19796_.m_188503_(40); // Cooldown between bursts
              int shots = Veiler.this.f_19796_.m_188503_(2) + 1; // 1 to 2 shots per burst
              for (int i = 0; i < shots; i++) {
                shootProjectile(livingentity);
            }
           }
        }

        private void shootProjectile(LivingEntity target) {
            if (!(Veiler.this.m_9236_() instanceof ServerLevel serverLevel)) return;
            // Each shot checks visibility on its own, so a burst of 2 can fire one shot or none.
            if (!Veiler.this.m_21574_().m_148306_(target)) return; // Check if we can see the target
            
            Direction attachDirection = Veiler.this.m_33461_();
            if (attachDirection == null) return; // Safety check
            
            // The projectile receives the attach face's axis. When the accessor lookup failed,
            // that is DOWN's axis.
            VeilerProjectile projectile = new VeilerProjectile(
                    EntityRegistry.VEILER_PROJECTILE.get(),
                    serverLevel,
                    Veiler.this,
                    target,
                    attachDirection.m_122434_());
                
            // Simulate initial shulker bullet direction selection
            try {
                 // Looked up on every shot rather than cached like the static handles. If the
                 // lookup or the call throws, the projectile is instead aimed along the offset
                 // from the Veiler to the target through m_6686_ with 1.5F and 5.0F.
                 Method selectNextMoveDirMethod = ObfuscationReflectionHelper.findMethod(ShulkerBullet.class, "selectNextMoveDirection", Direction.Axis.class);
                 selectNextMoveDirMethod.invoke(projectile, attachDirection.m_122434_());
            } catch (Exception e) {
                 LOGGER.error("Failed to invoke selectNextMoveDirection on projectile", e);
                 // Fallback: Just shoot towards target
                 double dx = target.m_20185_() - Veiler.this.m_20185_();
                 double dy = (target.m_20188_()) - Veiler.this.m_20188_();
                 double dz = target.m_20189_() - Veiler.this.m_20189_();
                 projectile.m_6686_(dx, dy, dz, 1.5F, 5.0F);
            }
                
            // Added to the level only after either path has set its direction. The sound's pitch
            // is 1.0 plus 0.2 times the difference of two random floats.
            serverLevel.m_7967_(projectile);
            serverLevel.m_6263_(null, Veiler.this.m_20185_(), Veiler.this.m_20186_(), Veiler.this.m_20189_(), 
               SoundEvents.f_12417_, SoundSource.HOSTILE, 2.0F, (Veiler.this.f_19796_.m_188501_() - Veiler.this.f_19796_.m_188501_()) * 0.2F + 1.0F);
        }
    }
}
