// Stand-in for Minecraft's Creeper: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Swells while its target is within 3 blocks and seen, shrinks otherwise; at 30 it explodes (radius 3, doubled if powered). */
public class Creeper extends Monster {
    private int swell, oldSwell;
    private boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    protected void m_8099_() {
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D);
    }

    public boolean m_7090_() { return powered; }

    public boolean m_7327_(Entity target) { return true; }

    public float m_32320_(float partialTicks) { return (oldSwell + (swell - oldSwell) * partialTicks) / 28.0F; }

    public int m_6056_() { return m_5448_() == null ? 3 : 3 + (int) (m_21223_() - 1.0F); }

    public void m_8119_() {
        if (m_6084_() && !m_9236_().f_46443_) {
            LivingEntity target = m_5448_();
            // The fuse stops as soon as the target is beyond 3 blocks, unlike Minecraft's swell
            // goal, which keeps counting until the target is past 7 blocks or out of sight.
            boolean close = target != null && target.m_6084_() && m_20280_(target) < 9.0D && m_21574_().m_148306_(target);
            oldSwell = swell;
            swell = Math.max(0, swell + (close ? 1 : -1));
            if (swell >= 30) {
                m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 3.0F * (m_7090_() ? 2.0F : 1.0F), false,
                        Level.ExplosionInteraction.MOB);
                m_146870_();
                return;
            }
        }
        super.m_8119_();
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("powered", powered);
        // Saves the current swell under Fuse, unlike Minecraft, which stores the maximum fuse
        // length there.
        tag.m_128405_("Fuse", swell);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        powered = tag.m_128471_("powered");
        swell = tag.m_128451_("Fuse");
    }
}
