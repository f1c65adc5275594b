// Stand-in for Minecraft's Entity: only what Materials Reworked uses.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

/**
 * Position, motion, rotation and box; id and UUID; removal; NBT; tags and Forge persistent data; fire and air.
 * A tick (m_8119_) is baseTick then movement by the delta (no collision; entities land on solid blocks).
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private EntityDimensions dimensions;
    private AABB bb;
    public boolean f_19794_;
    public boolean f_19812_;
    public boolean f_19864_;
    public int f_19797_;
    public float f_19789_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private UUID uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
    protected final SynchedEntityData f_19804_;
    @Nullable private RemovalReason removalReason;
    private boolean onGround, noGravity, invisible, silent, invulnerable, shiftKeyDown, sprinting;
    private int remainingFireTicks, airSupply = 300;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    @Nullable private Component customName;
    @Nullable protected Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> key) {}

    public void m_7822_(byte event) {}

    /** No network: there is no packet to make. */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public int m_19879_() { return id; }

    public void m_20234_(int id) { this.id = id; }

    public SynchedEntityData m_20088_() { return f_19804_; }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public void m_284535_(Level level) { this.level = level; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public RandomSource m_217043_() { return f_19796_; }

    // ---- position, rotation, motion, size

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }

    public double m_20227_(double scale) { return m_20186_() + m_20206_() * scale; }

    public float m_20192_() { return m_20206_() * 0.85F; }

    public double m_20188_() { return m_20186_() + m_20192_(); }

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    public double m_20208_(double scale) { return m_20185_() + m_20205_() * (2 * f_19796_.m_188500_() - 1) * scale; }

    public double m_20187_() { return m_20186_() + m_20206_() * f_19796_.m_188500_(); }

    public double m_20262_(double scale) { return m_20189_() + m_20205_() * (2 * f_19796_.m_188500_() - 1) * scale; }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.m_20393_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
        f_19789_ = 0;
    }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** The unit vector the entity looks along (from its rotations, in degrees). */
    public Vec3 m_20154_() { return direction(xRot, yRot); }

    public Vec3 m_20156_() { return direction(0, yRot); }

    private static Vec3 direction(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 delta) { deltaMovement = delta; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public void m_5997_(double x, double y, double z) {
        deltaMovement = deltaMovement.m_82520_(x, y, z);
        f_19864_ = true;
    }

    public AABB m_20191_() { return bb; }

    public float m_20205_() { return dimensions.f_20377_; }

    public float m_20206_() { return dimensions.f_20378_; }

    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }

    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Moves by delta; unless noPhysics, a fall into a solid block stops on its top (onGround). */
    protected void move(Vec3 delta) {
        double x = m_20185_() + delta.f_82479_, y = m_20186_() + delta.f_82480_, z = m_20189_() + delta.f_82481_;
        boolean landed = false;
        if (!f_19794_ && delta.f_82480_ <= 0) {
            // Only the block under the centre is checked, and nothing stops sideways or upward
            // motion, where Minecraft collides the whole box with every block it crosses.
            BlockPos below = BlockPos.m_274561_(x, y - 1.0E-4, z);
            if (level.m_8055_(below).m_280296_()) {
                y = Math.max(y, below.m_123342_() + 1);
                landed = true;
            }
        }
        m_6034_(x, y, z);
        if (landed) {
            if (f_19789_ > 0) m_142535_(f_19789_, 1, m_269291_().m_268989_());
            f_19789_ = 0;
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        } else if (delta.f_82480_ < 0) {
            f_19789_ -= (float) delta.f_82480_;
        }
        onGround = landed;
    }

    // ---- ticking

    public void m_8119_() {
        // Minecraft's Entity.tick runs only baseTick; the move by the delta here is extra to this
        // stub.
        m_6075_();
        move(deltaMovement);
    }

    /** Keeps the previous position, counts ticks, burns and puts out fire. */
    public void m_6075_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        if (m_20077_() && !m_5825_()) {
            m_20254_(15);
            m_6469_(m_269291_().m_269318_(), 4);
        }
        // Only water puts out fire here; in Minecraft rain, bubble columns and powder snow do too.
        if (m_20069_()) remainingFireTicks = 0;
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !m_20077_()) m_6469_(m_269291_().m_269387_(), 1);
                remainingFireTicks--;
            }
        }
    }

    // ---- life and damage

    public boolean m_6084_() { return removalReason == null; }

    public boolean m_213877_() { return removalReason != null; }

    @Nullable
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_146912_() { removalReason = null; }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        f_19812_ = true;
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        // Tags are matched by plain name; unlike Minecraft, damage from a creative player does not
        // get past invulnerability here.
        return m_213877_() || invulnerable && !source.is("bypasses_invulnerability") || source.is("is_fire") && m_5825_();
    }

    public boolean m_20147_() { return invulnerable; }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    /** The highest fall a path may take (nothing plans paths here; mobs override it). */
    public int m_6056_() { return 3; }

    public boolean m_5825_() { return type.m_20672_(); }

    public boolean m_6128_() { return false; }

    public boolean m_6087_() { return false; }

    public boolean m_5833_() { return false; }

    public boolean m_20159_() { return false; }

    /** Whether both have the same root vehicle: nothing rides here (isPassenger is false), so each is its own. */
    public boolean m_20365_(Entity other) { return other == this; }

    public boolean m_203117_() { return false; }

    // ---- fire, fluids, air

    public void m_7311_(int ticks) { remainingFireTicks = ticks; }

    public int m_20094_() { return remainingFireTicks; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }

    private BlockState blockAt(double y) { return level.m_8055_(BlockPos.m_274561_(m_20185_(), y, m_20189_())); }

    /**
     * Checks only for a water block at the feet or the eyes, where Minecraft measures fluid height
     * against the box.
     */
    public boolean m_20069_() { return blockAt(m_20186_()).m_60713_(Blocks.f_49990_) || blockAt(m_20188_()).m_60713_(Blocks.f_49990_); }

    /**
     * Only the block at the feet counts; Minecraft tests lava over the whole box.
     */
    public boolean m_20077_() { return blockAt(m_20186_()).m_60713_(Blocks.f_49991_); }

    /** Forge: whether the eyes are in that fluid (water: the block at the eyes is water). */
    public boolean isInFluidType(FluidType fluid) {
        return fluid == ForgeMod.WATER_TYPE.get() && blockAt(m_20188_()).m_60713_(Blocks.f_49990_);
    }

    public int m_20146_() { return airSupply; }

    public void m_20301_(int air) { airSupply = air; }

    public int m_6062_() { return 300; }

    // ---- flags

    public boolean m_20096_() { return onGround; }

    public boolean m_20068_() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20145_() { return invisible; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean m_20067_() { return silent; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void m_20260_(boolean down) { shiftKeyDown = down; }

    /**
     * Crouching is just the shift-key flag here; Minecraft checks for the crouching pose.
     */
    public boolean m_6047_() { return shiftKeyDown; }

    public boolean m_20142_() { return sprinting; }

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    // ---- names, sounds, tags, data

    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }

    /**
     * Always null here; Minecraft returns the scoreboard team of this entity's scoreboard name.
     */
    @Nullable
    public Team m_5647_() { return null; }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public Set<String> m_19880_() { return tags; }

    public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** What the entity sees within range: the first block hit along the look vector. */
    public HitResult m_19907_(double range, float partialTick, boolean fluids) {
        // partialTick and fluids are ignored: the ray starts at the current eyes and passes
        // through fluids, where Minecraft interpolates and, with fluids set, stops at any fluid.
        Vec3 eye = m_146892_();
        return level.m_45547_(new ClipContext(eye, eye.m_82549_(m_20154_().m_82490_(range)), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
    }

    /** Drops a stack as an item entity at the feet (into the captured drops while a death is dropping). */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        item.m_32010_(10);
        if (captureDrops != null) captureDrops.add(item);
        else level.m_7967_(item);
        return item;
    }

    /** Saves the entity as a chunk does: place, motion, rotation, fire, air, UUID, tags, Forge data, then its own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Position, motion and rotation go under separate keys, where Minecraft writes Pos, Motion
        // and Rotation lists, so tags saved by one do not load in the other.
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("Air", airSupply);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        ListTag list = new ListTag();
        for (String t : tags) list.add(StringTag.m_129297_(t));
        tag.m_128365_("Tags", list);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    /** Loads what m_20240_ saved into this (fresh) entity. */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        remainingFireTicks = tag.m_128451_("Fire");
        airSupply = tag.m_128451_("Air");
        noGravity = tag.m_128471_("NoGravity");
        invulnerable = tag.m_128471_("Invulnerable");
        uuid = tag.m_128342_("UUID");
        ListTag list = tag.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
}
