/*
 * A creeper subclass that keeps a list of summoned minion UUIDs and uses it to gate its own
 * damage. Gaining a first target spawns a full set of minions. After that, each server tick adds
 * at most one minion when the cooldown allows, prunes dead entries and copies whether the list is
 * non-empty into the synced flag DATA_HAS_MINIONS, which the client tick reads to spawn particles.
 * While any minion is tracked, incoming damage is refused. The list, cooldown and explosion flag
 * are saved and restored with the entity, and on death minions lose half their health unless
 * setExploded(true) was called first.
 */
package net.garravio.materialsreworked.enemies;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class NightmareCreeper extends Creeper {
    /**
     * Stores UUIDs rather than entity references, so the list can be written to and read from
     * tags; each entry is looked up through the server level every time it is used, and pruned
     * when the lookup fails or finds a dead entity.
     */
    private final List<UUID> summonedMinions = new ArrayList<>();
    /**
     * Ticks left before the tick loop may summon again; it counts down once per server tick and is
     * reset to SUMMON_COOLDOWN after each summon attempt.
     */
    private int summonCooldown = 0;
    private static final int SUMMON_COOLDOWN = 180;
    private static final int MAX_MINIONS = 3;
    /**
     * Distance from this creeper at which each minion is placed on a circle around it.
     */
    private static final double SUMMON_RADIUS = 3.0;
    private static final double BUFF_RADIUS = 8.0;
    /**
     * The explosion handler sets this before its own effects run, and the death path then skips
     * halving minion health; it is also saved and loaded with the entity.
     */
    private boolean hasExploded = false;

    public void setExploded(boolean exploded) {
        this.hasExploded = exploded;
    }

    // Tracks if we've already summoned initial minions
    private boolean initialSummonDone = false;

    /**
     * Synced copy of whether the minion list is non-empty: the server writes it, the client tick
     * reads it for particles, and the last override ORs it into its result.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_MINIONS =
            SynchedEntityData.m_135353_(NightmareCreeper.class, EntityDataSerializers.f_135035_);

    /**
     * For a non-ServerLevel accessor the player check is skipped and only the monster rule
     * decides; for a ServerLevel, spawning fails unless some online player passes the threshold,
     * and the scan stops at the first match.
     */
    public static boolean checkNightmareCreeperSpawnRules(EntityType<? extends NightmareCreeper> entityType,
                                                          ServerLevelAccessor level,
                                                          MobSpawnType spawnType,
                                                          BlockPos pos,
                                                          RandomSource random) {
        // Check for at least one player with level 18+
        if (level instanceof ServerLevel serverLevel) {
            boolean anyQualifiedPlayer = false;
            for (ServerPlayer player : serverLevel.m_7654_().m_6846_().m_11314_()) {
                if (player.f_36078_ >= 18) {
                    anyQualifiedPlayer = true;
                    break;
                }
            }

            if (!anyQualifiedPlayer) {
                return false;
            }
        }

        // If players requirement is met, use standard monster spawn rules
        return Monster.m_219013_(entityType, level, spawnType, pos, random);
    }

    public NightmareCreeper(EntityType<? extends Creeper> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 15;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The accessor has to be defined here before any get or set call uses it; it starts false
        // because no minions exist yet.
        this.f_19804_.m_135372_(DATA_HAS_MINIONS, false);
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Creeper.m_32318_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22277_, 15.0);
    }

    @Override
    public int m_6056_() {
        return 256;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Each UUID is wrapped in its own compound under the key UUID, so the load side can read
        // the entries back as compounds.
        ListTag minionList = new ListTag();
        for (UUID id : summonedMinions) {
            CompoundTag minionTag = new CompoundTag();
            minionTag.m_128362_("UUID", id);
            minionList.add(minionTag);
        }
        tag.m_128365_("Minions", minionList);
        tag.m_128405_("SummonCooldown", summonCooldown);
        tag.m_128379_("HasExploded", hasExploded);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        summonedMinions.clear();
        // A missing Minions key leaves the list empty, because of the clear on the line above.
        if (tag.m_128425_("Minions", 9)) {
            ListTag minionList = tag.m_128437_("Minions", 10);
            for (int i = 0; i < minionList.size(); i++) {
                CompoundTag minionTag = minionList.m_128728_(i);
                summonedMinions.add(minionTag.m_128342_("UUID"));
            }
        }
        summonCooldown = tag.m_128451_("SummonCooldown");
        hasExploded = tag.m_128471_("HasExploded");
        // Refreshes the synced flag from the loaded list right away; stale UUIDs are only pruned
        // on the next server tick.
        updateMinionState();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Client-side effects
        if (this.m_9236_().m_5776_()) {
            // While the synced flag is set, roughly one tick in ten spawns a particle near the
            // body; the client never touches the minion list.
            if (this.f_19804_.m_135370_(DATA_HAS_MINIONS) && this.f_19796_.m_188501_() < 0.1f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123771_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        this.m_20186_() + this.f_19796_.m_188500_() * 2,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                        0, 0.1, 0);
            }
            // Returning here keeps summoning, the cooldown and pruning on the server only.
            return;
        }

        // Needs a target, room under MAX_MINIONS and an expired cooldown; for example, with two
        // live minions and a cooldown of 0, one minion is added and the cooldown becomes 180, so
        // the next summon comes about 180 ticks later.
        if (this.m_5448_() != null && summonedMinions.size() < MAX_MINIONS && summonCooldown <= 0) {
            summonMinion();
            // Reset even when summonMinion returns early without adding anything.
            summonCooldown = SUMMON_COOLDOWN;
        }

        if (summonCooldown > 0) {
            summonCooldown--;
        }

        // Pruning runs after summoning so that the flag update below reflects both changes in the
        // same tick.
        cleanupDeadMinions();
        updateMinionState();
    }

    private void updateMinionState() {
        boolean hasMinions = !summonedMinions.isEmpty();
        this.f_19804_.m_135381_(DATA_HAS_MINIONS, hasMinions);
    }

    private void cleanupDeadMinions() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        List<UUID> deadMinions = new ArrayList<>();
        // Iterates over a copy and removes entries in bulk afterwards; an exception during a
        // lookup also counts that entry as dead.
        for (UUID minionId : new ArrayList<>(summonedMinions)) {
            try {
                Entity entity = serverLevel.m_8791_(minionId);
                if (entity == null || !entity.m_6084_()) {
                    deadMinions.add(minionId);
                }
            } catch (Exception e) {
                deadMinions.add(minionId);
            }
        }
        summonedMinions.removeAll(deadMinions);
    }

    /**
     * Discards each minion that is still found and forgets all UUIDs, including those whose entity
     * cannot be found.
     */
    private void clearAllMinions() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        for (UUID minionId : new ArrayList<>(summonedMinions)) {
            Entity entity = serverLevel.m_8791_(minionId);
            if (entity != null) {
                entity.m_146870_();
            }
        }
        summonedMinions.clear();
    }

    private void summonMinion() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // The limit is checked again here because summonInitialMinions calls this method directly
        // in a loop.
        if (summonedMinions.size() >= MAX_MINIONS) return;

        try {
            EntityType<? extends Monster> entityType = getRandomMonsterType();
            if (entityType == null) {
                return;
            }

            Monster minion = entityType.m_20615_(serverLevel);
            if (minion == null) {
                return;
            }

            // Picks a random angle on a circle of radius SUMMON_RADIUS; for example, an angle of 0
            // puts the minion 3 blocks along +x, at the creeper's own height, with no ground
            // check.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            double x = this.m_20185_() + Math.cos(angle) * SUMMON_RADIUS;
            double z = this.m_20189_() + Math.sin(angle) * SUMMON_RADIUS;
            minion.m_7678_(x, this.m_20186_(), z, this.f_19796_.m_188501_() * 360.0f, 0.0f);

            // Max health is overwritten to 20 and current health is set to match, whatever the
            // default for the chosen type.
            AttributeInstance healthAttr = minion.m_21051_(Attributes.f_22276_);
            if (healthAttr != null) {
                healthAttr.m_22100_(20.0);
                minion.m_21153_(20.0f);
            }

            // Handle skeletons specifically
            if (minion instanceof AbstractSkeleton skeleton) {
                skeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
            }

            // Set creature to attack current target immediately
            LivingEntity target = this.m_5448_();
            if (target != null) {
                minion.m_6710_(target);
                try {
                    minion.m_21561_(true);
                } catch (Exception e) {
                }
            }

            minion.m_20049_("nightmare_minion");
            serverLevel.m_7967_(minion);
            // The UUID is recorded only after the add call, so an exception thrown there leaves
            // the minion untracked.
            summonedMinions.add(minion.m_20148_());

            serverLevel.m_8767_(ParticleTypes.f_123771_, minion.m_20185_(), minion.m_20186_() + 0.5, minion.m_20189_(),
                    10, 0.5, 0.5, 0.5, 0.1);

            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11862_, SoundSource.HOSTILE, 1.0F, 1.0F);
        } catch (Exception e) {
            System.out.println("Error summoning minion: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the old target before the super call so the initial burst fires only on a change from
     * no target to a target; initialSummonDone is not saved, so this limits it to once per loaded
     * instance.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        LivingEntity previousTarget = this.m_5448_();
        super.m_6710_(target);

        // Only perform initial summon when we get our first target
        if (target != null && previousTarget == null && !initialSummonDone) {
            summonInitialMinions();
            initialSummonDone = true;
        }
    }

    /**
     * Clearing first stops stale entries from making the loop hit MAX_MINIONS early; any single
     * call may still add nothing if a spawn fails, and the cooldown is set afterwards so the tick
     * loop does not refill at once.
     */
    private void summonInitialMinions() {
        // Clear any existing minions first
        clearAllMinions();

        // Summon full set of initial minions
        for (int i = 0; i < MAX_MINIONS; i++) {
            summonMinion();
        }
        summonCooldown = SUMMON_COOLDOWN;
    }

    private EntityType<? extends Monster> getRandomMonsterType() {
        // Builds a new immutable list on each call; the pick is uniform over its six entries.
        List<EntityType<? extends Monster>> monsterTypes = List.of(
                EntityType.f_20501_,
                EntityType.f_20524_,
                EntityType.f_20479_,
                EntityType.f_20481_,
                EntityType.f_20458_,
                EntityRegistry.CUSTOM_WITCH.get()
        );

        if (monsterTypes.isEmpty()) {
            return null;
        }

        return monsterTypes.get(f_19796_.m_188503_(monsterTypes.size()));
    }

    /**
     * While any UUID is tracked, even a dead one not yet pruned, this plays particles and a sound,
     * returns false and never calls super.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!summonedMinions.isEmpty()) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.1);
            }
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 0.8F);
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Skipped on the client and when hasExploded was set through setExploded; otherwise
        // minions are weakened before the inherited death handling runs.
        if (!this.m_9236_().m_5776_() && !hasExploded) {
            damageAllMinions();
        }
        super.m_6667_(source);
    }

    private void damageAllMinions() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        for (UUID minionId : summonedMinions) {
            Entity entity = serverLevel.m_8791_(minionId);
            if (entity instanceof LivingEntity living) {
                // Halves current health directly instead of dealing damage, so 20 becomes 10;
                // entries whose entity is not found are skipped.
                living.m_21153_(living.m_21223_() * 0.5f);
                serverLevel.m_8767_(ParticleTypes.f_123798_,
                        living.m_20185_(), living.m_20186_() + 1, living.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.1);
            }
        }
    }

    @Override
    public boolean m_7090_() {
        // Because of the synced flag this returns true on both sides whenever minions exist; the
        // explosion handler reads it to pick the particle spread.
        return this.f_19804_.m_135370_(DATA_HAS_MINIONS) || super.m_7090_();
    }
}
