// Stand-in for Minecraft's Shulker: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.Level;

/** Attached to a face; opens its shell (peek 0-100) and fires bullets while it has a target. */
public class Shulker extends net.minecraft.world.entity.animal.AbstractGolem implements Enemy {
    protected static final EntityDataAccessor<Direction> DATA_ATTACH_FACE_ID = SynchedEntityData.m_135353_(Shulker.class, EntityDataSerializers.f_135040_);
    protected static final EntityDataAccessor<Byte> DATA_PEEK_ID = SynchedEntityData.m_135353_(Shulker.class, EntityDataSerializers.f_135027_);

    public Shulker(EntityType<? extends Shulker> type, Level level) { super(type, level); }

    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_ATTACH_FACE_ID, Direction.DOWN);
        f_19804_.m_135372_(DATA_PEEK_ID, (byte) 0);
    }

    /**
     * Lacks the idle peeking goal and the extra targeting goals that Minecraft's shulker
     * registers.
     */
    protected void m_8099_() {
        f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(4, new AttackGoal());
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder m_33477_() { return Mob.m_21552_().m_22268_(Attributes.f_22276_, 30.0D); }

    public Direction m_33461_() { return f_19804_.m_135370_(DATA_ATTACH_FACE_ID); }

    /**
     * Only stores the value, unlike Minecraft, which also gives the closed shell 20 armor and
     * plays the open or close sound.
     */
    private void setRawPeekAmount(int amount) { f_19804_.m_135381_(DATA_PEEK_ID, (byte) amount); }

    private int getRawPeekAmount() { return f_19804_.m_135370_(DATA_PEEK_ID); }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AttachFace", m_33461_().ordinal());
        tag.m_128405_("Peek", getRawPeekAmount());
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // An AttachFace outside 0 to 5 throws here, unlike Minecraft, whose direction lookup wraps
        // the value into range.
        f_19804_.m_135381_(DATA_ATTACH_FACE_ID, Direction.values()[tag.m_128451_("AttachFace")]);
        setRawPeekAmount(tag.m_128451_("Peek"));
    }

    private class AttackGoal extends Goal {
        private int attackTime;

        AttackGoal() { m_7021_(EnumSet.of(Flag.LOOK)); }

        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_();
        }

        public void m_8056_() {
            attackTime = 20;
            setRawPeekAmount(100);
        }

        public void m_8041_() { setRawPeekAmount(0); }

        public void m_8037_() {
            LivingEntity target = m_5448_();
            m_21563_().m_24960_(target, 180.0F, 180.0F);
            if (--attackTime <= 0 && m_20280_(target) < 400.0D) {
                attackTime = 20 + m_217043_().m_188503_(10) * 10;
                m_9236_().m_7967_(new ShulkerBullet(m_9236_(), Shulker.this, target, m_33461_().m_122434_()));
            }
        }
    }
}
