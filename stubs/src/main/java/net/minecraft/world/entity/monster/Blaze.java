// Stand-in for Minecraft's Blaze: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Falls slowly and rises toward its target's eye height. */
public class Blaze extends Monster {
    public Blaze(EntityType<? extends Blaze> type, Level level) { super(type, level); }

    /**
     * No fireball attack here, unlike Minecraft's blaze, which shoots fireballs instead of walking
     * up to its target.
     */
    protected void m_8099_() {
        f_21345_.m_25352_(5, new MoveTowardsTargetGoal(this, 1.0D, 24.0F));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder m_32238_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22281_, 6.0D).m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    public void m_8107_() {
        if (!m_20096_() && m_20184_().f_82480_ < 0.0D) m_20256_(m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
        super.m_8107_();
    }

    /**
     * Uses a fixed 0.5 height margin and takes no water damage, unlike Minecraft, which varies the
     * margin at random and hurts a wet blaze.
     */
    protected void m_8024_() {
        LivingEntity target = m_5448_();
        if (target != null && target.m_20188_() > m_20188_() + 0.5D) {
            m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ + (0.3D - m_20184_().f_82480_) * 0.3D, m_20184_().f_82481_);
        }
        super.m_8024_();
    }
}
