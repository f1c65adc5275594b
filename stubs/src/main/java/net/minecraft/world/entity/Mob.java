// Stand-in for Minecraft's Mob: only what Materials Reworked uses.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Goals (targetSelector then goalSelector), navigation, look control and target on the server each tick;
 * equipment drop chances; despawning far from players unless persistent; registerGoals once at construction.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    protected LookControl f_21365_;
    private final Sensing sensing;
    protected int f_21364_;
    protected final float[] f_21347_ = {0.085F, 0.085F};
    protected final float[] f_21348_ = {0.085F, 0.085F, 0.085F, 0.085F};
    @Nullable private LivingEntity target;
    private boolean persistenceRequired, noAi, aggressive;
    private int ambientSoundTime;
    private final BlockPos restrictCenter = new BlockPos(0, 0, 0);
    private final int restrictRadius = -1;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
        this.f_21365_ = new LookControl(this);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    /** Natural mob spawn rule: something solid below. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Ignores the spawn reason and asks only for a solid block below. Minecraft always allows
        // spawner spawns and asks the block whether this type may spawn on it.
        return level.m_8055_(pos.m_7495_()).m_280296_();
    }

    /** No home is ever set: every position is within the (absent) restriction. */
    public boolean m_21533_() { return restrictRadius < 0 || restrictCenter.m_123331_(m_20183_()) < (double) restrictRadius * restrictRadius; }

    public BlockPos m_21534_() { return restrictCenter; }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {}

    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }

    public PathNavigation m_21573_() { return f_21344_; }

    public LookControl m_21563_() { return f_21365_; }

    public Sensing m_21574_() { return sensing; }

    @Nullable
    public LivingEntity m_5448_() { return target; }

    /** Forge: LivingChangeTargetEvent may change the new target or cancel the change. */
    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent ev = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!MinecraftForge.EVENT_BUS.post(ev)) this.target = ev.getNewTarget();
    }

    public boolean m_6549_(EntityType<?> type) { return true; }

    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    public boolean m_5912_() { return aggressive; }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    public int m_8132_() { return 40; }

    public boolean m_21532_() { return persistenceRequired; }

    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    protected boolean m_6125_() { return false; }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                   @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {}

    public void m_21409_(EquipmentSlot slot, float chance) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) f_21347_[slot.m_20749_()] = chance;
        else f_21348_[slot.m_20749_()] = chance;
    }

    /** Hits with ATTACK_DAMAGE as a mob attack, pushing by ATTACK_KNOCKBACK. */
    public boolean m_7327_(Entity target) {
        // Unlike Minecraft, held-item enchantments add no damage, knockback or fire, and the mob
        // keeps its speed after a knockback hit.
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        double knockback = m_21133_(Attributes.f_22282_);
        if (hit && knockback > 0 && target instanceof LivingEntity living) {
            double yaw = Math.toRadians(m_146908_());
            living.m_147240_(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
        }
        return hit;
    }

    /** Discards the mob in peaceful (if it should) or beyond 128 blocks of the nearest player, unless persistent. */
    public void m_6043_() {
        // No Forge despawn event, and idle mobs past 32 blocks are never despawned at random,
        // unlike Minecraft.
        if (m_9236_().m_46791_() == Difficulty.PEACEFUL && m_6125_()) {
            m_146870_();
        } else if (!m_21532_()) {
            Player nearest = m_9236_().m_45930_(this, -1);
            if (nearest != null) {
                double d = nearest.m_20280_(this);
                if (d > 128 * 128 && m_6785_(d)) m_146870_();
            }
        }
    }

    @Override
    protected void m_6140_() {
        m_6043_();
        if (noAi || m_213877_()) return;
        // Goals run in full every tick, and Sensing, move and jump controls are never ticked;
        // Minecraft does full goal updates every other tick.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21365_.m_8128_();
    }

    protected void m_8024_() {}

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            resetAmbientSoundTime();
            m_8032_();
        }
    }

    /** Found by name by the mod's Veiler (reflection), after it plays its own ambient sound. */
    private void resetAmbientSoundTime() { ambientSoundTime = -80; }

    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }

    @Nullable
    protected SoundEvent m_7515_() { return null; }

    @Override
    protected int m_213860_() { return f_21364_; }

    /** Equipment drops: chance above 1 always, else when a player hit it recently (looting adds 1% a level). */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21347_[slot.m_20749_()] : f_21348_[slot.m_20749_()];
            // Unlike Minecraft, Curse of Vanishing items still drop, and drops that aren't
            // guaranteed keep their durability.
            if (!stack.m_41619_() && (chance > 1 || recentlyHit && f_19796_.m_188501_() < chance + looting * 0.01F)) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
