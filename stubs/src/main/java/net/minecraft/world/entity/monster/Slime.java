// Stand-in for Minecraft's Slime: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** Size n: n*n health, hops after its target and hurts it on contact; a slime bigger than 1 splits on death. */
public class Slime extends Mob implements Enemy {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        m_6210_();
    }

    protected void m_8099_() {
        f_21345_.m_25352_(2, new HopAttackGoal());
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public int m_33632_() { return size; }

    public void m_7839_(int newSize, boolean resetHealth) {
        size = Math.max(1, Math.min(newSize, 127));
        setBase(Attributes.f_22276_, size * size);
        setBase(Attributes.f_22279_, 0.2F + 0.1F * size);
        setBase(Attributes.f_22281_, size);
        if (resetHealth) m_21153_(m_21233_());
        m_6210_();
    }

    private void setBase(Attribute attribute, double value) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance != null) instance.m_22100_(value);
    }

    public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(0.255F * Math.max(1, size)); }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type,
            @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Picks size 1, 2 or 4 with no difficulty bonus, unlike Minecraft, which may raise the
        // size step on harder regional difficulty.
        m_7839_(1 << m_217043_().m_188503_(3), true);
        return super.m_6518_(level, difficulty, type, data, tag);
    }

    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (m_9236_().f_46443_ || size <= 1 || !m_21224_()) return;
        int count = 2 + m_217043_().m_188503_(3);
        for (int i = 0; i < count; i++) {
            // Children do not copy the parent's custom name, no-AI, invulnerable or persistence
            // flags as they do in Minecraft.
            if (!(m_6095_().m_20615_(m_9236_()) instanceof Slime child)) return;
            child.m_7839_(size / 2, true);
            child.m_7678_(m_20185_() + (i % 2 - 0.5D) * size * 0.5D, m_20186_() + 0.5D,
                    m_20189_() + (i / 2 - 0.5D) * size * 0.5D, m_217043_().m_188501_() * 360.0F, 0.0F);
            m_9236_().m_7967_(child);
        }
    }

    protected ParticleOptions m_6300_() { return ParticleTypes.f_123753_; }

    protected SoundEvent m_7905_() { return size <= 1 ? SoundEvents.f_12470_ : SoundEvents.f_12388_; }

    protected SoundEvent m_7903_() { return size <= 1 ? SoundEvents.f_12469_ : SoundEvents.f_12387_; }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Size", size - 1);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_7839_(tag.m_128451_("Size") + 1, false);
    }

    private class HopAttackGoal extends Goal {
        private int hop, cooldown;

        HopAttackGoal() { m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_();
        }

        public void m_8041_() { m_21573_().m_26573_(); }

        public void m_8037_() {
            LivingEntity target = m_5448_();
            m_21563_().m_24960_(target, 10.0F, 10.0F);
            if (--hop <= 0) {
                hop = 10 + m_217043_().m_188503_(20);
                m_21573_().m_5624_(target, 1.0D);
                m_5496_(m_7903_(), 0.4F * size, 1.0F);
                m_9236_().m_7106_(m_6300_(), m_20185_(), m_20186_(), m_20189_(), 0.0D, 0.0D, 0.0D);
            }
            // Reach adds half the target's width plus 0.5 and needs no line of sight, unlike
            // Minecraft, which hurts only within 0.6 times the size and when the target is seen.
            double reach = 0.6D * size + target.m_20205_() / 2 + 0.5D;
            if (--cooldown <= 0 && m_20280_(target) < reach * reach) {
                cooldown = 20;
                // Size 1 slimes also attack here, unlike Minecraft, where tiny slimes deal no
                // contact damage.
                if (m_7327_(target)) m_5496_(m_7905_(), 0.4F * size, 1.0F);
            }
        }
    }
}
