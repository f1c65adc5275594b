/*
 * An entity that carries a block state and runs in one of two modes, chosen by isTimedBomb. As a
 * timed bomb it counts lifetime down on each m_8119_ call, then on the server explodes, sets some
 * nearby spots on fire and removes itself. As a projectile it waits until launch() fixes a
 * horizontal unit direction toward the target, then slides along it with eased speed, hitting the
 * first living entity that is not a WarpfulEnderman, or a block, and breaking apart. The launched
 * flag lives both in hasLaunched and in the synced DATA_LAUNCHED entry, and every setter writes
 * both; setTarget must come before launch.
 */
package net.garravio.materialsreworked.enemysummons;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;

public class VisualBlockEntity extends Entity implements IEntityAdditionalSpawnData {
    private BlockState blockState;
    /**
     * Read only inside launch(); later target movement is ignored, so the projectile flies toward
     * where the target stood at launch.
     */
    private LivingEntity target;
    /**
     * Holds the target's X and Z with this entity's own Y, so the vector toward it has no vertical
     * part; it is used only to derive direction.
     */
    private Vec3 targetPosition;
    /**
     * Server-side copy of the launched state; m_8119_ returns early while it is false, and
     * movement needs DATA_LAUNCHED and a non-null direction as well.
     */
    private boolean hasLaunched = false;
    private float speed = 0.3f;
    /**
     * Counts down by one on each m_8119_ call in both modes; reaching zero triggers the explosion
     * or the break effect.
     */
    private int lifetime = 120; // 6 seconds
    /**
     * Subtracted from f_19797_ to get the ticks since launch that drive the 20-tick speed ramp.
     */
    private int launchTime; // Store when we launched for the arc
    /**
     * Unit vector in the XZ plane, null until a launch with nonzero horizontal distance succeeds;
     * without it the movement branch never runs.
     */
    private Vec3 direction; // Horizontal direction to target
    /**
     * Decremented once per moving call while positive, so the first 5 moving calls skip both
     * collision checks and the sixth is the first that can hit.
     */
    private int launchDelay = 5; // Small delay before collision detection
    private static final boolean DEBUG_MODE = false;
    
    /**
     * Defaults to false in m_8097_ and is mirrored from hasLaunched by launch, setHasLaunched,
     * setTimedBomb, readSpawnData and m_7378_, so isLaunched agrees on both sides.
     */
    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED = 
            SynchedEntityData.m_135353_(VisualBlockEntity.class, EntityDataSerializers.f_135035_);
    
    /**
     * The block state is stored as given with no null check; writeSpawnData, m_7380_ and
     * createBreakEffect all use it later.
     */
    public VisualBlockEntity(EntityType<?> entityType, Level level, BlockState blockState) {
        super(entityType, level);
        this.blockState = blockState;
        this.f_19794_ = true;
        this.m_20242_(true);
    }
    
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LAUNCHED, false);
    }
    
    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        // Writes the block state id, then the launched flag; readSpawnData must read them back in
        // the same order.
        buffer.writeInt(Block.m_49956_(blockState));
        buffer.writeBoolean(hasLaunched);
    }
    
    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
        int blockStateId = additionalData.readInt();
        blockState = Block.m_49803_(blockStateId);
        hasLaunched = additionalData.readBoolean();
        // Keeps the client's synced entry in line with the flag just read.
        this.f_19804_.m_135381_(DATA_LAUNCHED, hasLaunched);
    }
    
    public BlockState getBlockState() {
        return blockState;
    }
    
    public void setTarget(LivingEntity target) {
        this.target = target;
    }
    
    public boolean isLaunched() {
        return this.f_19804_.m_135370_(DATA_LAUNCHED);
    }
    
    /**
     * Does nothing when target is null or stands straight above or below (zero horizontal length);
     * then hasLaunched stays false and no sound plays. Example: entity at X 0, Z 0 and target at X
     * 3, Z 4 give length 5 and direction (0.6, 0, 0.8).
     */
    public void launch() {
        if (target != null) {
            // Store target position
            Vec3 targetPos = target.m_20182_();
            this.targetPosition = new Vec3(targetPos.f_82479_, this.m_20186_(), targetPos.f_82481_); // Keep at current Y level for horizontal movement
            
            // Calculate horizontal direction to target
            Vec3 toTarget = this.targetPosition.m_82546_(this.m_20182_());
            // Uses only X and Z, so height difference never affects the direction.
            double length = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
            
            if (length > 0) {
                this.direction = new Vec3(toTarget.f_82479_ / length, 0, toTarget.f_82481_ / length);
                this.hasLaunched = true;
                this.launchTime = this.f_19797_;
                this.f_19804_.m_135381_(DATA_LAUNCHED, true);
                
                // Play a sound when launching
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    net.minecraft.sounds.SoundEvents.f_11852_,
                    net.minecraft.sounds.SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
    }
    
    public int getLifetime() {
        return lifetime;
    }
    
    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }
    
    /**
     * Setting true without a launch leaves direction null, so m_8119_ falls into the idle-particle
     * branch rather than moving.
     */
    public void setHasLaunched(boolean launched) {
        this.hasLaunched = launched;
        this.f_19804_.m_135381_(DATA_LAUNCHED, launched);
    }
    
    public boolean getHasLaunched() {
        return this.hasLaunched;
    }
    
    private boolean isTimedBomb = false;
    
    public boolean isTimedBomb() {
        return isTimedBomb;
    }
    
    /**
     * Passing false only clears the bomb mode and leaves the launched state as it was.
     */
    public void setTimedBomb(boolean timedBomb) {
        this.isTimedBomb = timedBomb;
        if (timedBomb) {
            this.hasLaunched = true; // Bombs are always "launched" (they're stationary after placement)
            this.f_19804_.m_135381_(DATA_LAUNCHED, true);
        }
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Bomb mode is checked first, so the projectile lifetime and movement code below never
        // runs for a bomb.
        if (isTimedBomb) {
            // Handle timed bomb explosion
            lifetime--;
            if (lifetime <= 0) {
                // Explode!
                if (!this.m_9236_().f_46443_) {
                    // Create explosion
                    this.m_9236_().m_255391_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                        1.0F, // Strength of explosion
                        true, // Spawn fire
                        Level.ExplosionInteraction.MOB // Mob explosion
                    );
                    
                    // Set surrounding blocks on fire
                    BlockPos pos = this.m_20183_();
                    // Scans a 5 by 3 by 5 box, 75 positions, around the bomb; a position qualifies
                    // when m_46859_ holds there and m_280296_ holds for the block below it.
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dz = -2; dz <= 2; dz++) {
                                BlockPos firePos = pos.m_7918_(dx, dy, dz);
                                if (this.m_9236_().m_46859_(firePos) && 
                                    this.m_9236_().m_8055_(firePos.m_7495_()).m_280296_()) {
                                    if (this.f_19796_.m_188503_(3) == 0) { // 1/3 chance per block
                                        this.m_9236_().m_46597_(firePos, Blocks.f_50083_.m_49966_());
                                    }
                                }
                            }
                        }
                    }
                    
                    // Play explosion sound
                    this.m_9236_().m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0f, 1.0f);
                    
                    // Spawn explosion particles
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123812_,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            1, 0, 0, 0, 0);
                        serverLevel.m_8767_(ParticleTypes.f_123744_,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            30, 1.0, 1.0, 1.0, 0.1);
                    }
                }
                
                // Remove the entity
                this.m_146870_();
                // Returning right after removal keeps the warning particles from running on the
                // same call.
                return;
            }
            
            // Spawn warning particles
            if (this.m_9236_().f_46443_) {
                // Flame particles around the bomb
                this.m_9236_().m_7106_(ParticleTypes.f_123744_, 
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.3,
                    this.m_20186_() + this.f_19796_.m_188500_() * 0.5,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.3,
                    0, 0.05, 0);
            }
            
            return; // Timed bombs don't do anything else
        }
        
        // The projectile countdown runs even before launch, so an unlaunched block also expires
        // after lifetime calls.
        lifetime--;
        if (lifetime <= 0) {
            this.m_146870_();
            // Create a break effect
            createBreakEffect();
            return;
        }
        
        // Before launch nothing else happens, not even idle particles; that branch is reached only
        // when hasLaunched is true but DATA_LAUNCHED is false or direction is null.
        if (!hasLaunched) {
            return;
        }
        
        // Check if launched for movement
        boolean isLaunched = this.f_19804_.m_135370_(DATA_LAUNCHED);
        
        if (isLaunched && direction != null) {
            // Calculate eased horizontal movement
            int timeSinceLaunch = f_19797_ - launchTime;
            
            // Use easing function for smoother acceleration/deceleration
            float progress = timeSinceLaunch / 20.0f; // 20 tick ramp
            // Capping at 1.0 holds full speed after the ramp instead of restarting the curve.
            float t = Math.min(1.0f, progress); // No wrapping, just cap at 1.0
            
            // Apply ease-in-out-cubic for smooth acceleration and deceleration
            float easedT;
            // Cubic ease-in for the first half: t = 0.25 gives 4 × 0.015625 = 0.0625, a step of
            // 0.025 blocks.
            if (t < 0.5f) {
                easedT = 4.0f * t * t * t;
            } else {
                // Mirrored cubic for the second half: t = 0.75 gives f = -0.5 and eased 1 - 0.0625
                // = 0.9375; t = 0.5 gives 0.5 from both formulas, so the curve is continuous.
                float f = (2.0f * t - 2.0f);
                easedT = 1.0f + 0.5f * f * f * f;
            }
            
            // Calculate horizontal movement
            Vec3 currentPos = this.m_20182_();
            // The step reaches 0.4 blocks per call once t is 1, that is 20 ticks after launch.
            double horizontalSpeed = 0.4f * easedT;
            double newX = currentPos.f_82479_ + direction.f_82479_ * horizontalSpeed;
            double newZ = currentPos.f_82481_ + direction.f_82481_ * horizontalSpeed;
            
            // Keep Y at the same level (horizontal projectile)
            double newY = currentPos.f_82480_;
            
            // Update position
            this.m_6034_(newX, newY, newZ);
            
            // Add soul flame trail particles
            addSoulFlameTrail();
            
            // Decrement launch delay
            if (launchDelay > 0) {
                launchDelay--;
                return; // Skip collision detection during delay
            }
            
            // Check for entity collision first
            AABB hitBox = this.m_20191_().m_82400_(0.5);
            List<Entity> entities = this.m_9236_().m_45933_(this, hitBox);
            for (Entity entity : entities) {
                // Non-living entities are ignored; only the first matching entity in the list
                // takes 8 damage, since the projectile is removed and the method returns at once.
                if (entity instanceof LivingEntity && !(entity instanceof WarpfulEnderman)) {
                    // Hit an entity
                    entity.m_6469_(entity.m_269291_().m_269425_(), 8.0f);
                    
                    // Remove the block and spawn break effect
                    createBreakEffect();
                    this.m_146870_();
                    return;
                }
            }
            
            // Check for block collision (only after a few ticks)
            if (this.f_19797_ > 10) {
                BlockPos pos = this.m_20183_();
                // Any position where m_46859_ is false stops the projectile at its current block
                // position.
                if (!this.m_9236_().m_46859_(pos)) {
                    // Hit a block
                    createBreakEffect();
                    this.m_146870_();
                    return;
                }
            }
        } else {
            // Idle state - client-side particles
            if (this.m_9236_().f_46443_) {
                // Idle particles are spawned only on the client side.
                this.m_9236_().m_7106_(ParticleTypes.f_123760_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    0, 0, 0);
            }
        }
    }
    
    /**
     * Runs on even f_19797_ values only; the client spawns 4 jittered particles, the server sends
     * 5 plus a one-in-three extra. The else branch casts to ServerLevel, so it assumes any
     * non-client level is one.
     */
    private void addSoulFlameTrail() {
        if (this.f_19797_ % 2 == 0) { // Every other tick
            if (this.m_9236_().f_46443_) {
                // Client-side particles
                for (int i = 0; i < 4; i++) {
                    double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.3;
                    double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.3;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.3;
                    
                    this.m_9236_().m_7106_(
                        ParticleTypes.f_175826_, 
                        this.m_20185_() + offsetX, 
                        this.m_20186_() + offsetY, 
                        this.m_20189_() + offsetZ,
                        0, 0.05, 0);
                }
            } else {
                // Server-side particles
                ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                serverLevel.m_8767_(ParticleTypes.f_175821_, 
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    5, 0.2, 0.2, 0.2, 0.01);
                    
                // Occasionally add an extra particle
                if (this.f_19796_.m_188503_(3) == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_175821_,
                        this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(),
                        1, 0.1, 0.1, 0.1, 0.02);
                }
            }
        }
    }
    
    private void createBreakEffect() {
        if (!this.m_9236_().f_46443_) {
            // Guarded by the client check above; the block particles use the carried blockState,
            // so it must not be null here.
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            
            // Create block breaking particles
            serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, blockState),
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                10, 0.5, 0.5, 0.5, 0.1);
            
            // Add some soul particles
            serverLevel.m_8767_(
                ParticleTypes.f_175821_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                15, 0.3, 0.3, 0.3, 0.1);
            
            // Add a wider spread of the same particles
            serverLevel.m_8767_(
                ParticleTypes.f_175821_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                8, 0.5, 0.5, 0.5, 0.05);
            
            // Play break sound
            serverLevel.m_5594_(null, this.m_20183_(), 
                SoundEvents.f_12404_, 
                net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }
    
    @Override
    protected void m_7378_(CompoundTag tag) {
        // The block state key is optional; when absent, the constructor's state is kept.
        if (tag.m_128441_("BlockState")) {
            this.blockState = Block.m_49803_(tag.m_128451_("BlockState"));
        }
        this.hasLaunched = tag.m_128471_("HasLaunched");
        // Restores the synced entry too; direction, launchTime and target are not saved, so a
        // reloaded launched projectile has no direction and shows idle particles until lifetime
        // runs out.
        this.f_19804_.m_135381_(DATA_LAUNCHED, this.hasLaunched);
        this.lifetime = tag.m_128451_("Lifetime");
        this.isTimedBomb = tag.m_128471_("IsTimedBomb");
    }
    
    @Override
    protected void m_7380_(CompoundTag tag) {
        // Keys match the ones m_7378_ reads back.
        tag.m_128405_("BlockState", Block.m_49956_(blockState));
        tag.m_128379_("HasLaunched", this.hasLaunched);
        tag.m_128405_("Lifetime", this.lifetime);
        tag.m_128379_("IsTimedBomb", this.isTimedBomb);
    }
    
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawning packet carries writeSpawnData's bytes, which is how clients learn the
        // block state and launched flag.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
