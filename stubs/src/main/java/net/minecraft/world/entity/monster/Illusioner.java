// Stand-in for Minecraft's Illusioner: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class Illusioner extends SpellcasterIllager implements RangedAttackMob {
    public Illusioner(EntityType<? extends Illusioner> type, Level level) { super(type, level); }

    /**
     * The mirror and blindness spell goals of Minecraft's illusioner are absent here.
     */
    protected void m_8099_() {
        f_21345_.m_25352_(4, new RangedBowAttackGoal<>(this, 0.5D, 20, 15.0F));
        f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void m_6504_(LivingEntity target, float power) {
        Arrow arrow = new Arrow(m_9236_(), this);
        double dx = target.m_20185_() - m_20185_(), dz = target.m_20189_() - m_20189_();
        double dy = target.m_20227_(1.0D / 3.0D) - arrow.m_20186_();
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.6F, 14 - m_9236_().m_46791_().m_19028_() * 4);
        // Plays at a fixed pitch of 1, unlike Minecraft, which randomizes the pitch as the
        // skeleton does.
        m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F);
        m_9236_().m_7967_(arrow);
    }
}
