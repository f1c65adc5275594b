/*
 * Maremite is an Endermite variant that rides other mobs: while unattached it searches for the
 * closest Monster, NeutralMob, Hoglin or Zoglin within 16 blocks every 10 calls of m_8119_, paths
 * to it and attaches once close. Attachment state lives in two synced fields, HAS_HOST and
 * HOST_ID, plus currentHost and hostUUID, which are kept only on the side that casts its level to
 * ServerLevel; the UUID is saved so the host can be found again after a load. While attached,
 * m_8119_ moves the mite to the host's position on each call and m_6469_ refuses all damage, and
 * the host carries a health modifier equal to its own max health and a knockback modifier of 1.0.
 * When the host is gone or m_6667_ runs, detachFromHost strips both modifiers, moves the mite one
 * block above the host and starts a five-call stun.
 */
package net.garravio.materialsreworked.enemies;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class Maremite extends Endermite {
    private static final EntityDataAccessor<Boolean> HAS_HOST = SynchedEntityData.m_135353_(Maremite.class, EntityDataSerializers.f_135035_);
    /**
     * Synced host entity id, with -1 meaning none; the particle loop in m_8119_ only looks up ids
     * above 0, while m_7350_ accepts 0 as well.
     */
    private static final EntityDataAccessor<Integer> HOST_ID = SynchedEntityData.m_135353_(Maremite.class, EntityDataSerializers.f_135028_);
    private static final double HOST_SEARCH_RADIUS = 16.0;
    private Vec3 lastHostPosition = null;
    /**
     * Counts down by one on each m_8119_ call, and m_8119_ returns early while it is positive;
     * detachFromHost and m_7350_ both set it to DETACHMENT_STUN_DURATION.
     */
    private int detachmentStunTicks = 0;
    private static final int DETACHMENT_STUN_DURATION = 5;
    private static final int HOST_SEARCH_INTERVAL = 10;
    private static final double SEEKING_SPEED_MULTIPLIER = 0.8;
    /**
     * Pre-decremented on each unattached server call, and a search runs when it reaches zero or
     * below; after a stun it is set to 5, so the next search happens on the fifth call (5 to 4, 3,
     * 2, 1, 0).
     */
    private int hostSearchCooldown = 0;
    /**
     * Not written by m_7380_; only hostUUID is saved, and it is turned back into currentHost in
     * m_8119_.
     */
    private LivingEntity currentHost = null;
    private UUID hostUUID = null;
    /**
     * True while the last search found a candidate, which stops m_8119_ from fleeing players
     * between searches.
     */
    private boolean isHostingPriority = false;

    public Maremite(EntityType<? extends Endermite> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 5;
        this.m_6210_(); // Apply the enlarged dimensions
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults mean unattached and match the values detachFromHost writes back.
        this.f_19804_.m_135372_(HAS_HOST, false);
        this.f_19804_.m_135372_(HOST_ID, -1);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(1.5f); // Slightly bigger than endermite
    }

    /**
     * Starts from Endermite's attribute builder and overrides three values with 13, 0.4 and 2.
     */
    public static AttributeSupplier.Builder m_32619_() {
        return Endermite.m_32619_()
                .m_22268_(Attributes.f_22276_, 13)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22281_, 2);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("HasHost", this.hasHost());
        // HOST_ID is not stored; after a load the host is found again only through this UUID.
        if (hostUUID != null) pCompound.m_128362_("HostUUID", hostUUID);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // If HasHost loads as true but no HostUUID was stored, currentHost stays null, and the
        // next server call of m_8119_ plays the sound and detaches.
        this.setHasHost(pCompound.m_128471_("HasHost"));
        if (pCompound.m_128403_("HostUUID")) hostUUID = pCompound.m_128342_("HostUUID");
    }

    public boolean hasHost() {
        return this.f_19804_.m_135370_(HAS_HOST);
    }

    public void setHasHost(boolean value) {
        this.f_19804_.m_135381_(HAS_HOST, value);
    }

    public int getHostId() {
        return this.f_19804_.m_135370_(HOST_ID);
    }

    public void setHostId(int id) {
        this.f_19804_.m_135381_(HOST_ID, id);
    }

    @Override
    public void m_8119_() {
        if (detachmentStunTicks > 0) {
            detachmentStunTicks--;
            if (m_9236_().m_5776_()) {
                // Particles around the body while stunned
                for (int i = 0; i < 3; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123760_,
                            m_20185_() + (f_19796_.m_188500_() - 0.5) * 0.5,
                            m_20186_() + (f_19796_.m_188500_() * 0.5), // Slightly above body
                            m_20189_() + (f_19796_.m_188500_() - 0.5) * 0.5,
                            0, 0.05, 0);
                }
            } else {
                // Hover almost still during the first stun ticks
                if (detachmentStunTicks > 2) {
                    // With the counter starting at 5, this runs only while the decremented count
                    // is 4 or 3, so for the first two stunned calls.
                    m_20334_(0, 0.01, 0);
                }
            }
            // The end of the stun is the only place that clears m_20242_ and m_21557_, which
            // detachFromHost left set to true.
            if (detachmentStunTicks == 0) {
                m_20242_(false);
                m_21557_(false);
                hostSearchCooldown = 5;
            }
            return; // Skip all other behavior while stunned
        }

        // The Endermite base update is skipped while attached, so the mite does nothing of its own
        // beyond following its host.
        if (!hasHost()) {
            super.m_8119_();
        }

        if (m_9236_().m_5776_()) {
            if (hasHost()) {
                // Each call makes five attempts, and each attempt spawns one ring particle and one
                // inner particle, so ten particles per call; each attempt also rolls both sound
                // chances on its own.
                for (int i = 0; i < 5; i++) {
                    Entity hostEntity = null;
                    int hostId = getHostId();
                    if (hostId > 0) {
                        hostEntity = m_9236_().m_6815_(hostId);
                    }
                    if (hostEntity != null) {
                        float width = hostEntity.m_20205_();
                        float height = hostEntity.m_20206_();

                        // Scatter particles in a ring around the host
                        double angle = f_19796_.m_188500_() * Math.PI * 2;
                        // A host 0.6 wide gives a ring of radius 1.1 around its centre, with
                        // heights spread over the host's full height.
                        double radius = width + 0.5;
                        double x = hostEntity.m_20185_() + Math.sin(angle) * radius;
                        double y = hostEntity.m_20186_() + (f_19796_.m_188500_() * height);
                        double z = hostEntity.m_20189_() + Math.cos(angle) * radius;

                        // Randomly pick one of two particle types
                        ParticleOptions particleType = f_19796_.m_188499_() ?
                                ParticleTypes.f_123760_ : ParticleTypes.f_123789_;
                        m_9236_().m_7106_(particleType, x, y, z, 0, 0.1, 0);

                        // Add some internal host particles
                        m_9236_().m_7106_(ParticleTypes.f_123760_,
                                hostEntity.m_20185_() + (f_19796_.m_188500_() - 0.5) * width,
                                hostEntity.m_20186_() + (f_19796_.m_188500_() * height),
                                hostEntity.m_20189_() + (f_19796_.m_188500_() - 0.5) * width,
                                0, 0.05, 0);

                        // Occasional sounds at the host
                        if (f_19796_.m_188503_(120) == 0) {
                            // Roughly a 1 in 120 chance per attempt, or about 1 in 24 per call
                            // across the five attempts.
                            m_9236_().m_7785_(hostEntity.m_20185_(),
                                    hostEntity.m_20186_(),
                                    hostEntity.m_20189_(),
                                    SoundEvents.f_11853_,
                                    SoundSource.HOSTILE,
                                    0.5F, 1.0F, false);
                        }
                        if (f_19796_.m_188503_(400) == 0) {
                            m_9236_().m_7785_(hostEntity.m_20185_(),
                                    hostEntity.m_20186_(),
                                    hostEntity.m_20189_(),
                                    SoundEvents.f_12286_,
                                    SoundSource.HOSTILE,
                                    0.5F, 1.0F, false);
                        }
                    }
                }
            }
        } else {
            if (hasHost()) {
                // After a load the host is found again by its UUID
                if (currentHost == null && hostUUID != null && ((ServerLevel) m_9236_()).m_8791_(hostUUID) instanceof LivingEntity host) {
                    currentHost = host;
                    setHostId(host.m_19879_());
                }
                // The mite is moved to the host on each call rather than being mounted, so it
                // follows the host's feet position exactly.
                if (currentHost != null && currentHost.m_6084_() && !currentHost.m_21224_()) {
                    m_6034_(currentHost.m_20185_(), currentHost.m_20186_(), currentHost.m_20189_());
                    m_6842_(true);
                    m_20242_(true);
                    m_21557_(true);
                } else {
                    // Reached when the host has died, is no longer alive, or could not be found by
                    // UUID.
                    m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                            SoundEvents.f_11854_, SoundSource.HOSTILE, 1.0F, 0.8F);
                    detachFromHost();
                }
            } else {
                // These three calls are repeated on every unattached call, which undoes any
                // leftover state from an attachment.
                this.m_6842_(false);
                m_20242_(false);
                m_21557_(false);
                if (--hostSearchCooldown <= 0) {
                    hostSearchCooldown = HOST_SEARCH_INTERVAL;

                    boolean foundHost = searchForHost();

                    // A failed search always sets isHostingPriority to false first, so in practice
                    // any failed search leads to the nearest-player check within 8 blocks.
                    if (!foundHost && !isHostingPriority) {
                        // If no host found and not prioritizing hosting, flee from players
                        Player nearestPlayer = m_9236_().m_45930_(this, 8.0D);
                        if (nearestPlayer != null) {
                            fleeFromEntity(nearestPlayer);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever any candidate exists, even when the mite has only been told to path
     * toward it and is not yet close enough to attach.
     */
    private boolean searchForHost() {
        // Only seek hosts on the server while unattached
        if (m_9236_().m_5776_() || hasHost()) {
            return false;
        }

        // Find all potential hosts within range
        List<Mob> potentialHosts = m_9236_().m_6443_(Mob.class,
                m_20191_().m_82400_(HOST_SEARCH_RADIUS),
                entity -> entity != this &&
                        !(entity instanceof Maremite) &&
                        entity.m_6084_() &&
                        !entity.m_21224_() &&
                        isHostileOrNeutral(entity));

        if (!potentialHosts.isEmpty()) {
            // Sort by distance and pick closest
            potentialHosts.sort(Comparator.comparingDouble(this::m_20280_));
            Mob target = potentialHosts.get(0);

            isHostingPriority = true; // Now actively seeking host
            // The path is issued again on each search, so every 10 calls, which follows a
            // candidate that moves.
            m_21573_().m_5624_(target, SEEKING_SPEED_MULTIPLIER);

            // Attaches only when m_20280_ is under 4.0; either way the result is true, so the
            // caller skips fleeing.
            if (this.m_20280_(target) < 4.0) {
                attachToHost(target);
                return true;
            }
            return true;
        }

        isHostingPriority = false; // No hosts available, can flee from players
        return false;
    }

    private boolean isHostileOrNeutral(Mob mob) {
        // A mob that matches none of these four checks is never a candidate, even if it is hostile
        // in some other way.
        return mob instanceof Monster || mob instanceof NeutralMob ||
                mob instanceof Hoglin || mob instanceof Zoglin;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // No damage gets through while attached, so the mite can lose its host only through the
        // host itself or through m_6667_.
        if (hasHost()) {
            return false;
        }
        return super.m_6469_(pSource, pAmount);
    }

    private void attachToHost(LivingEntity host) {
        // Only attach if we're not already hosting
        if (m_9236_().m_5776_() || hasHost()) {
            return;
        }

        currentHost = host;
        setHasHost(true);
        setHostId(host.m_19879_());
        hostUUID = host.m_20148_();

        // Enhance host
        if (host instanceof Mob mobHost) {
            // Health boost
            AttributeInstance healthAttribute = mobHost.m_21051_(Attributes.f_22276_);
            if (healthAttribute != null) {
                // Remove old modifier if it exists
                for (AttributeModifier modifier : healthAttribute.m_22122_()) {
                    // Removing any earlier boost by name keeps repeated attachments to the same
                    // host from stacking.
                    if (modifier.m_22214_().equals("Maremite health boost")) {
                        healthAttribute.m_22130_(modifier);
                    }
                }
                float currentMaxHealth = mobHost.m_21233_(); // without an earlier boost

                // Add new modifier with unique UUID
                healthAttribute.m_22125_(new AttributeModifier(
                        UUID.randomUUID(),
                        "Maremite health boost",
                        currentMaxHealth, // Keep original health and add more
                        AttributeModifier.Operation.ADDITION
                ));

                // Force health update
                mobHost.m_21153_(mobHost.m_21233_());
            }

            // Knockback immunity
            AttributeInstance knockbackAttribute = mobHost.m_21051_(Attributes.f_22278_);
            if (knockbackAttribute != null) {
                // Remove old modifier if it exists
                for (AttributeModifier modifier : knockbackAttribute.m_22122_()) {
                    if (modifier.m_22214_().equals("Maremite knockback immunity")) {
                        knockbackAttribute.m_22130_(modifier);
                    }
                }

                // Add new modifier with unique UUID
                knockbackAttribute.m_22125_(new AttributeModifier(
                        UUID.randomUUID(),
                        "Maremite knockback immunity",
                        1.0,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }

        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12609_, SoundSource.HOSTILE, 2.0F, 0.5F);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12384_, SoundSource.HOSTILE, 1.0F, 1.5F);

        // These flags are set here and again on every attached call of m_8119_.
        m_6842_(true);
        m_20242_(true);
        m_21557_(true);
        isHostingPriority = false; // Reset priority state when we successfully attach
    }

    /**
     * Runs only on the server side; the host position must be read before currentHost is cleared
     * further down, and the stun it starts is what later clears m_20242_ and m_21557_ in m_8119_.
     */
    private void detachFromHost() {
        if (m_9236_().m_5776_()) return;

        // Store current host's position to reappear there
        if (currentHost != null) {
            // One block above the host's position, so the mite reappears on top of it.
            lastHostPosition = new Vec3(
                    currentHost.m_20185_(),
                    currentHost.m_20186_() + 1,
                    currentHost.m_20189_()
            );
        }

        // Remove host buffs
        if (currentHost instanceof Mob mobHost) {
            // Remove health boost
            AttributeInstance healthAttribute = mobHost.m_21051_(Attributes.f_22276_);
            if (healthAttribute != null) {
                // Iterate over a copy of the modifiers
                List<AttributeModifier> modifiers = new ArrayList<>(healthAttribute.m_22122_());
                for (AttributeModifier modifier : modifiers) {
                    if (modifier.m_22214_().equals("Maremite health boost")) {
                        healthAttribute.m_22130_(modifier);
                    }
                }
            }

            // Remove knockback immunity
            AttributeInstance knockbackAttribute = mobHost.m_21051_(Attributes.f_22278_);
            if (knockbackAttribute != null) {
                // Iterate over a copy of the modifiers
                List<AttributeModifier> modifiers = new ArrayList<>(knockbackAttribute.m_22122_());
                for (AttributeModifier modifier : modifiers) {
                    if (modifier.m_22214_().equals("Maremite knockback immunity")) {
                        knockbackAttribute.m_22130_(modifier);
                    }
                }
            }
        }

        // Writing HAS_HOST as false triggers m_7350_ on the client copy, which starts the matching
        // stun there.
        setHasHost(false);
        setHostId(-1);
        currentHost = null;
        hostUUID = null;

        this.m_6842_(false);
        // m_6842_ is cleared at once, but these two stay true until the stun counter reaches 0 in
        // m_8119_.
        m_20242_(true);
        m_21557_(true);

        if (lastHostPosition != null) {
            // Skipped if no host position was ever recorded, in which case the mite stays where it
            // is.
            m_6021_(lastHostPosition.f_82479_, lastHostPosition.f_82480_, lastHostPosition.f_82481_);
        }

        detachmentStunTicks = DETACHMENT_STUN_DURATION;

        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    private void fleeFromEntity(Entity entity) {
        // Unit vector pointing from the entity to the mite; its y part is dropped below, so a
        // height difference shortens the horizontal step.
        Vec3 fleeDirection = m_20182_().m_82546_(entity.m_20182_()).m_82541_();
        double fleeDistance = 10.0D;
        // For example, a player at (0, y, 0) and the mite at (3, y, 4) give a direction of (0.6,
        // 0, 0.8) and a target of (9, y, 12).
        Vec3 targetPos = m_20182_().m_82520_(
                fleeDirection.f_82479_ * fleeDistance,
                0,
                fleeDirection.f_82481_ * fleeDistance
        );
        m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 0.8D);
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // Don't attack players
        if (pEntity instanceof Player) {
            return false;
        }
        return super.m_7327_(pEntity);
    }

    /**
     * No super call is made, so these five goals are the only ones this method registers.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Maremite.class));
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        if (hasHost()) {
            detachFromHost();
        }
        super.m_6667_(pDamageSource);
    }

    @Override
    public MobType m_6336_() {
        // The returned MobType depends on the synced HAS_HOST flag, so both sides agree while
        // attached.
        return hasHost() ? MobType.f_21640_ : super.m_6336_();
    }

    public static boolean checkMaremiteSpawnRules(EntityType<? extends Maremite> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Uses the inherited spawn check unchanged.
        return m_217057_(type, level, spawnType, pos, random);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        super.m_7350_(pKey);

        // Only the client copy gets the stun here, and there the stun just shows particles and
        // blocks the rest of m_8119_ until it runs out.
        if (HAS_HOST.equals(pKey) && m_9236_().m_5776_() && !hasHost()) {
            // The client's copy learns of the detachment here and is stunned too
            detachmentStunTicks = DETACHMENT_STUN_DURATION;
        }

        // attachToHost and the UUID restore in m_8119_ both set currentHost before calling
        // setHostId, so this lookup runs only when the id changes while currentHost is still null.
        if (HOST_ID.equals(pKey) && m_9236_() instanceof ServerLevel) {
            // Resolve the host entity when only its id is known
            int hostId = getHostId();
            if (hostId >= 0 && hasHost() && currentHost == null) {
                Entity entity = m_9236_().m_6815_(hostId);
                if (entity instanceof LivingEntity livingEntity &&
                        livingEntity.m_6084_() && !livingEntity.m_21224_()) {
                    currentHost = livingEntity;
                    m_21557_(true); // Ensure NoAI is set when host is set
                } else {
                    // An id that does not resolve to a living host ends the attachment, just like
                    // a lost host in m_8119_.
                    detachFromHost();
                }
            }
        }
    }
}
