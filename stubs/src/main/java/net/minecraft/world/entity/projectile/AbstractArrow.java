// Stand-in for Minecraft's AbstractArrow: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Flies with gravity 0.05; a hit deals speed x base damage; sticks in the block it hits and goes after 1200 ticks. */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    protected int f_36704_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0D;
    private boolean crit;
    private int knockback;
    private BlockPos stuckIn;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    protected abstract ItemStack m_7941_();

    public void m_36781_(double damage) { baseDamage = damage; }

    public double m_36789_() { return baseDamage; }

    public void m_36762_(boolean critical) { crit = critical; }

    public void m_36735_(int strength) { knockback = strength; }

    protected void m_7761_(LivingEntity target) {}

    public void m_8119_() {
        m_6075_();
        if (f_36703_) {
            // Only air frees it here, while Minecraft's arrow falls once nothing around it
            // collides, with a small random push.
            if (stuckIn != null && m_9236_().m_8055_(stuckIn).m_60795_()) f_36703_ = false;
            else if (++f_36704_ >= 1200) m_146870_();
            return;
        }
        moveAndHit();
        if (m_213877_() || f_36703_) return;
        // Drag stays 0.99 underwater, unlike Minecraft's arrow, which uses its water inertia of
        // 0.6 there.
        Vec3 motion = m_20184_().m_82490_(0.99D);
        m_20256_(m_20068_() ? motion : motion.m_82520_(0, -0.05D, 0));
    }

    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE));
        if (crit) damage += f_19796_.m_188503_(damage / 2 + 2);
        Entity owner = m_19749_();
        if (m_6060_()) target.m_20254_(5);
        if (target.m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), damage)) {
            // Minecraft also adds to the victim's stuck-arrow count and runs enchantment hit
            // effects here; this stub does neither.
            if (target instanceof LivingEntity living) {
                Vec3 push = m_20184_().m_82542_(1, 0, 1).m_82541_();
                if (knockback > 0) living.m_147240_(knockback * 0.6D, -push.f_82479_, -push.f_82481_);
                m_7761_(living);
            }
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
        }
    }

    protected void m_8060_(BlockHitResult hit) {
        stuckIn = hit.m_82425_();
        Vec3 at = hit.m_82450_().m_82546_(m_20184_().m_82541_().m_82490_(0.05D));
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        f_36704_ = 0;
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128347_("damage", baseDamage);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        baseDamage = tag.m_128459_("damage");
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
