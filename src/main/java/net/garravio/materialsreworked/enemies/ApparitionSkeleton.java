/*
 * Defines a WitherSkeleton subtype with a raised f_22276_ attribute, fixed enchanted gear,
 * per-tick particles, a short self-buff on taking damage and a growth step that other code can
 * trigger. The m_6779_ override keeps apparition and netherling skeletons from being targeted. The
 * m_6469_ override runs the parent logic first and adds its effect and sound only when that call
 * reports success. onNearbyDeath is public and is not called in this class, so its caller decides
 * how often the skeleton grows.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.garravio.materialsreworked.render.ModParticles;

public class ApparitionSkeleton extends WitherSkeleton {
    public static final int EFFECT_RANGE = 24;
    private static final int STRENGTH_DURATION = 120;  // 6 seconds (20 ticks = 1 second)
    private static final int REGEN_DURATION = 600;    // 30 seconds
    private static final float HEALTH_GAIN = 2.0f;    // One heart (2 health points)

    public ApparitionSkeleton(EntityType<? extends WitherSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Standard Wither Skeleton AI
    }

    /**
     * Being static, this hides rather than overrides the parent method, so registration must call
     * ApparitionSkeleton.m_32166_ to get the 40.0 value; every other attribute comes unchanged
     * from the parent builder.
     */
    public static AttributeSupplier.Builder m_32166_() {
        return WitherSkeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 40.0D); // Extra health
    }

    /**
     * Both random and difficulty are ignored, so every instance gets the same four items whatever
     * the world difficulty.
     */
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Weapon and armor, each enchanted at level 1
        ItemStack itemStack = new ItemStack(Items.f_42386_);
        // Reusing the itemStack variable is fine because each slot receives a freshly built stack
        // before the variable is reassigned.
        itemStack.m_41663_(Enchantments.f_44980_, 1);
        this.m_8061_(EquipmentSlot.MAINHAND, itemStack);

        itemStack = new ItemStack(Items.f_42469_);
        itemStack.m_41663_(Enchantments.f_44965_, 1);
        this.m_8061_(EquipmentSlot.CHEST, itemStack);

        itemStack = new ItemStack(Items.f_42470_);
        itemStack.m_41663_(Enchantments.f_44965_, 1);
        this.m_8061_(EquipmentSlot.LEGS, itemStack);

        itemStack = new ItemStack(Items.f_42471_);
        itemStack.m_41663_(Enchantments.f_44965_, 1);
        this.m_8061_(EquipmentSlot.FEET, itemStack);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after the parent tick and adds one BINDING_FLAME particle per tick with zero
        // velocity, but only while the level's f_46443_ flag is set.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(
                    ModParticles.BINDING_FLAME.get(),
                    this.m_20208_(0.5D),
                    this.m_20187_(),
                    this.m_20262_(0.5D),
                    0, 0, 0);
        }
    }

    /**
     * Returning false here short-circuits before the parent check, so these two types are never
     * valid targets even where the parent would allow them.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        // Don't attack other apparition skeletons or netherlings
        if (target instanceof ApparitionSkeleton || target instanceof NetherlingSkeleton) {
            return false;
        }

        // Otherwise, behave like normal
        return super.m_6779_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage that the parent rejects (result false) gives no buff and no sound, because both
        // depend on this result.
        boolean result = super.m_6469_(source, amount);

        if (result && !this.m_9236_().f_46443_) {
            // Apply a strength boost for 6 seconds (120 ticks)
            this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, STRENGTH_DURATION, 0));

            // Play a sound when damaged
            this.m_5496_(SoundEvents.f_12557_, 1.0F, 1.0F);
        }

        return result;
    }

    /**
     * Each call raises the base f_22276_ value and current health by HEALTH_GAIN, with no cap in
     * this code: from a 40.0 base the first call gives 42.0, the second 44.0. Nothing happens when
     * the f_46443_ flag is set or the attribute instance is null.
     */
    public void onNearbyDeath() {
        if (!this.m_9236_().f_46443_) {
            // Increase max health
            AttributeInstance healthAttribute = this.m_21051_(Attributes.f_22276_);
            if (healthAttribute != null) {
                double newMaxHealth = healthAttribute.m_22115_() + HEALTH_GAIN;
                healthAttribute.m_22100_(newMaxHealth);

                // Heal the apparition skeleton
                this.m_21153_(this.m_21223_() + HEALTH_GAIN);

                // Play effect sounds
                this.m_5496_(SoundEvents.f_12556_, 0.7F, 1.2F);

                // Draws 20 points 18 degrees apart on a radius-1.5 circle one block above the
                // entity; for example i = 5 gives 90 degrees, so the offsets are about (0, 1.5).
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    // Create particle effects around the skeleton (circle of particles)
                    for (int i = 0; i < 20; i++) {
                        double angle = Math.toRadians(i * 18); // 360° / 20 points = 18° per point
                        double radius = 1.5;
                        double xOffset = radius * Math.cos(angle);
                        double zOffset = radius * Math.sin(angle);

                        double x = this.m_20185_() + xOffset;
                        double y = this.m_20186_() + 1.0;
                        double z = this.m_20189_() + zOffset;

                        // Particles moving inward
                        double xd = (this.m_20185_() - x) * 0.1;
                        double yd = 0.1;
                        double zd = (this.m_20189_() - z) * 0.1;

                        // Each call sends one particle with the centre-pointing values xd and zd
                        // (0.15 in total horizontally, since 1.5 * 0.1) and yd = 0.1, with 0.1 as
                        // the last argument.
                        serverLevel.m_8767_(
                                ModParticles.WHITE_FLAME.get(),
                                x, y, z,
                                1,
                                xd, yd, zd,
                                0.1);
                    }
                }
            }
        }
    }
}
