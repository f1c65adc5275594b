package net.garravio.materialsreworked.enemies;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.garravio.materialsreworked.block.ModBlocks;

/**
 * Thrown projectile that, when it strikes a player, centres them on their block, takes three
 * experience levels or deals lethal damage, and walls them in with soul glass.
 */
public class VoidEncasingProjectile extends ThrowableProjectile {
    // Track if this projectile has already hit something
    private static final EntityDataAccessor<Boolean> HAS_HIT =
            SynchedEntityData.m_135353_(VoidEncasingProjectile.class, EntityDataSerializers.f_135035_);

    public VoidEncasingProjectile(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public VoidEncasingProjectile(EntityType<? extends ThrowableProjectile> entityType, LivingEntity shooter, Level level) {
        super(entityType, shooter, level);
    }

    @Override
    protected void m_8097_() {
        // HAS_HIT is registered here with a default of false. The save and load methods below read
        // and write this entry.
        this.f_19804_.m_135372_(HAS_HIT, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Make particles while moving
        if (m_9236_().m_5776_()) {
            m_9236_().m_7106_(ParticleTypes.f_123771_,
                    m_20185_(), m_20186_(), m_20189_(),
                    0, 0, 0);
        }

        // Auto-remove after long duration if nothing hits
        if (this.f_19797_ > 100) {  // 5 seconds
            // Removal happens on the first tick the counter is above 100, whether or not anything
            // was hit.
            m_146870_();
        }
    }

    @Override
    protected float m_7139_() {
        return 0.0F; // No gravity
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        if (!m_9236_().m_5776_()) {
            // Only Player hits cause the cage and the cost. Other entity hits do nothing beyond
            // the super call.
            if (result.m_82443_() instanceof Player player) {
                // Mark as hit
                this.f_19804_.m_135381_(HAS_HIT, true);

                // Center the player on the block
                BlockPos pos = player.m_20183_();

                // Only the horizontal axes move to the middle of the block. For example, block
                // (10, 64, -3) puts the player at (10.5, 64, -2.5), inside the one-block column
                // that the cage walls off.
                player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);

                // Players with at least 3 experience levels pay 3 levels, others take lethal damage
                if (player.f_36078_ >= 3) {
                    player.m_6749_(-3);
                    m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12325_.get(), SoundSource.PLAYERS, 1.0f, 0.5f);
                } else {
                    player.m_6469_(m_269291_().m_269425_(),
                            Float.MAX_VALUE);
                    m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11739_, SoundSource.HOSTILE, 0.5f, 0.5f);
                }
                // Build/rebuild the glass cage
                buildGlassCage(pos);

                // Sound effects
                m_9236_().m_5594_(null, pos,
                        SoundEvents.f_12377_.m_203334_(),
                        SoundSource.BLOCKS,
                        1.0F, 0.8F);

                // Remove projectile
                m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // Block hits never build a cage. Only player hits do.
        if (!m_9236_().m_5776_()) {
            // Simply removes the projectile when hitting blocks
            m_146870_();
        }
    }

    /**
     * Walls in the two-block column at center and the block above it on all four sides, then adds
     * a roof and a floor block. The player was already centred on center, so they end up inside.
     */
    private void buildGlassCage(BlockPos center) {
        // Surround a two block high space with soul glass

        // Feet level is the center itself
        BlockPos feetPos = center;

        // Head level is one block above
        BlockPos headPos = center.m_7494_();

        // Place at four horizontal directions around player
        BlockPos[] directions = {
                new BlockPos(1, 0, 0),
                new BlockPos(-1, 0, 0),
                new BlockPos(0, 0, 1),
                new BlockPos(0, 0, -1)
        };

        // The eight side blocks are overwritten whatever they hold. Only the roof and floor below
        // check the existing block first.
        for (BlockPos dir : directions) {
            // Bottom layer at feet level
            BlockPos feetGlassPos = feetPos.m_121955_(dir);
            // Top layer at head level
            BlockPos headGlassPos = headPos.m_121955_(dir);

            // Replaces whatever is there
            m_9236_().m_7731_(feetGlassPos, ModBlocks.SOUL_GLASS_BLOCK.get().m_49966_(), 3);
            m_9236_().m_7731_(headGlassPos, ModBlocks.SOUL_GLASS_BLOCK.get().m_49966_(), 3);
        }

        // Add top block
        BlockPos aboveHeadPos = headPos.m_7494_();
        // Roof and floor are placed only where m_60795_ is true for the current state, so other
        // blocks there are kept.
        if (m_9236_().m_8055_(aboveHeadPos).m_60795_()) {
            m_9236_().m_7731_(aboveHeadPos, ModBlocks.SOUL_GLASS_BLOCK.get().m_49966_(), 3);
        }

        // Add bottom block
        BlockPos belowFeetPos = feetPos.m_7495_();
        if (m_9236_().m_8055_(belowFeetPos).m_60795_()) {
            m_9236_().m_7731_(belowFeetPos, ModBlocks.SOUL_GLASS_BLOCK.get().m_49966_(), 3);
        }

        // Spawn particles around the cage
        if (m_9236_() instanceof ServerLevel serverLevel) {
            // Spawn particles spreading out from the center
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    center.m_123341_() + 0.5,
                    center.m_123342_() + 1.0,
                    center.m_123343_() + 0.5,
                    20, 0.5, 0.5, 0.5, 0.01);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The "HasHit" key must match the one read in m_7378_.
        tag.m_128379_("HasHit", this.f_19804_.m_135370_(HAS_HIT));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag saved without "HasHit" loads as false, the same as the default.
        this.f_19804_.m_135381_(HAS_HIT, tag.m_128471_("HasHit"));
    }
}
