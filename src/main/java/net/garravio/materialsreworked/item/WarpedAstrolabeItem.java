/*
 * Provides an item that launches a custom EyeOfEnder subclass on the server when the player's
 * position passes a set of checks; after a fixed number of ticks, that entity places the
 * WARPED_MONOLITH feature near a random point. m_7203_ runs checkUsageConditions first. Only if
 * the checks pass does it create the entity, add it to the level, play a sound, and take one item
 * unless the player's m_150110_().f_35937_ flag is set. The nested entity picks its target in its
 * constructor and counts ticks in m_8119_. On the server it then hands that target to
 * generateStructure, which derives the placement position and relocates nearby players whose block
 * fails m_46859_.
 */
package net.garravio.materialsreworked.item;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.garravio.materialsreworked.features.FeatureRegistration;
import net.garravio.materialsreworked.features.WarpedMonolithFeatureConfiguration;

public class WarpedAstrolabeItem extends Item {
    /**
     * MIN_Y and MAX_Y are both exclusive bounds in checkUsageConditions: a player at y 15 or 110
     * is refused, so usable heights run from 16 to 109.
     */
    private static final int MIN_Y = 15;
    private static final int MAX_Y = 110;
    /**
     * Compared against flightTime, which counts m_8119_ calls, so placement happens on the 40th
     * call on the non-f_46443_ side.
     */
    private static final int FLIGHT_DURATION = 40; // 2 seconds

    public WarpedAstrolabeItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag advanced) {
        // Adds two fixed lines with their own colours; the stack, level and flag arguments are not
        // consulted.
        tooltip.add(Component.m_237113_("A Device Withholding An Island Carrying The Heart of Something Ancient")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Must be Battle-Ready to take this ancient resource as your own")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // When level.f_46443_ is set, the method returns m_19090_ at once and nothing else runs,
        // so entity creation, sound and consumption happen only on the other side, where the
        // ServerLevel cast below is made.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(itemstack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos playerPos = player.m_20183_();

        // Check if usage conditions are met
        if (!checkUsageConditions(serverLevel, player, playerPos)) {
            // On a failed check the stack is returned with m_19100_ and left untouched;
            // checkUsageConditions has already sent the player the reason.
            return InteractionResultHolder.m_19100_(itemstack);
        }

        WarpedAstrolabeEntity eye = new WarpedAstrolabeEntity(serverLevel, player);
        // The stack is handed to the entity before the count is reduced below.
        eye.m_36972_(itemstack);
        serverLevel.m_7967_(eye);

        // Pitch is 0.4 / (0.4r + 0.8) for the random draw r: r = 0 gives 0.5, and r = 0.5 gives
        // 0.4.
        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11898_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        // The count drops by one only when f_35937_ is false; the same stack object is returned
        // either way.
        if (!player.m_150110_().f_35937_) {
            itemstack.m_41774_(1);
        }

        return InteractionResultHolder.m_19090_(itemstack);
    }

    /**
     * Checks run in order and stop at the first failure, each sending its own message: dimension
     * against Level.f_46429_, then the biome at pos against Biomes.f_48201_, then the Y range. For
     * example, a player in the right dimension and biome at y 12 gets only the bedrock message.
     */
    private boolean checkUsageConditions(ServerLevel level, Player player, BlockPos pos) {
        if (!level.m_46472_().equals(Level.f_46429_)) {
            player.m_213846_(Component.m_237113_("The Astrolabe only resonates in the Nether"));
            return false;
        }

        if (!level.m_204166_(pos).m_203565_(Biomes.f_48201_)) {
            player.m_213846_(Component.m_237113_("It Calls To The Lava Lakes of a Warped Forest"));
            return false;
        }

        if (pos.m_123342_() <= MIN_Y || pos.m_123342_() >= MAX_Y) {
            player.m_213846_(Component.m_237113_("The Astrolabe refuses to work near bedrock layers"));
            return false;
        }

        return true;
    }

    /**
     * Holds a target fixed at construction and a one-shot shouldGenerate flag, so each entity
     * places the structure at most once.
     */
    public static class WarpedAstrolabeEntity extends EyeOfEnder {
        private int flightTime = 0;
        private BlockPos targetPos;
        private boolean shouldGenerate = true;
        private Entity owner;

        public WarpedAstrolabeEntity(Level level, double x, double y, double z) {
            super(level, x, y, z);
        }

        public WarpedAstrolabeEntity(Level level, Entity entity) {
            super(level, entity.m_20185_(), entity.m_20188_() - 0.1D, entity.m_20189_());
            this.owner = entity;

            // Generate target position
            RandomSource random = level.m_213780_();
            // The target lies 8 to 16 blocks away horizontally at a random angle, and 8 blocks
            // above the truncated spawn Y. For example, a spawn at (100.3, 64.2, -50.7) with angle
            // 0 and distance 10 gives target (110.3, 72, -50.7). The (int) casts then make
            // targetPos (110, 72, -50), because casting truncates toward zero.
            double angle = random.m_188500_() * Math.PI * 2;
            double distance = 8 + random.m_188500_() * 8;

            double targetX = this.m_20185_() + Math.cos(angle) * distance;
            double targetZ = this.m_20189_() + Math.sin(angle) * distance;
            int targetY = (int) this.m_20186_() + 8;

            this.targetPos = new BlockPos((int) targetX, targetY, (int) targetZ);

            // Use reflection to set target coordinates
            try {
                // Writes the target into EyeOfEnder's tx, ty and tz fields by name. Any exception
                // from the lookup or the assignment drops to the catch, which calls m_20334_ with
                // a tenth of the offset to the target, plus 0.4 on the vertical part.
                java.lang.reflect.Field txField = EyeOfEnder.class.getDeclaredField("tx");
                java.lang.reflect.Field tyField = EyeOfEnder.class.getDeclaredField("ty");
                java.lang.reflect.Field tzField = EyeOfEnder.class.getDeclaredField("tz");

                txField.setAccessible(true);
                tyField.setAccessible(true);
                tzField.setAccessible(true);

                txField.set(this, targetX);
                tyField.set(this, (double)targetY);
                tzField.set(this, targetZ);
            } catch (Exception e) {
                // If reflection fails, use alternative approach
                this.m_20334_(
                        (targetX - this.m_20185_()) * 0.1,
                        (targetY - this.m_20186_()) * 0.1 + 0.4,
                        (targetZ - this.m_20189_()) * 0.1
                );
            }
        }

        @Override
        public void m_8119_() {
            // The superclass m_8119_ runs first. flightTime then increments on both sides, but
            // only the non-f_46443_ side acts once it reaches FLIGHT_DURATION.
            super.m_8119_();

            // Client-side particles
            if (this.m_9236_().f_46443_) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123760_,
                        this.m_20185_(),
                        this.m_20186_() + 0.5D,
                        this.m_20189_(),
                        (f_19796_.m_188501_() - 0.5) * 0.2,
                        (f_19796_.m_188501_() - 0.5) * 0.2,
                        (f_19796_.m_188501_() - 0.5) * 0.2
                );
            }

            // Increment flight time
            flightTime++;

            // Generate structure after flight duration
            if (flightTime >= FLIGHT_DURATION && shouldGenerate && !this.m_9236_().f_46443_) {
                // Cleared before any placement work, so later calls with flightTime still at or
                // above the limit skip this block.
                shouldGenerate = false;

                // Play burst sound
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11983_, SoundSource.NEUTRAL, 1.0F, 1.0F);

                // Generate the structure
                generateStructure((ServerLevel) this.m_9236_(), targetPos);

                // Discard the entity
                this.m_146870_();
            }
        }

        /**
         * Returns whether the feature's m_142674_ reported placement. The context carries an empty
         * Optional, the level, its m_7726_().m_8481_() generator, the level's random and
         * structurePos; the config value 5 is passed through as is.
         */
        private boolean generateStructure(ServerLevel level, BlockPos targetPos) {
            // Find a suitable position for structure generation
            BlockPos structurePos = findGenerationPosition(level, targetPos);

            // Create the configuration
            WarpedMonolithFeatureConfiguration config = new WarpedMonolithFeatureConfiguration(5);

            // Create a feature place context
            FeaturePlaceContext<WarpedMonolithFeatureConfiguration> context =
                    new FeaturePlaceContext<>(
                            Optional.empty(),
                            level,
                            level.m_7726_().m_8481_(),
                            level.m_213780_(),
                            structurePos,
                            config
                    );

            // Place the feature
            boolean success = FeatureRegistration.WARPED_MONOLITH.get().m_142674_(context);

            if (success) {
                // Play generation sound
                level.m_5594_(null, structurePos, SoundEvents.f_11860_,
                        SoundSource.BLOCKS, 1.0F, 1.0F);

                // Create particle effect
                level.m_8767_(ParticleTypes.f_123785_,
                        structurePos.m_123341_() + 0.5, structurePos.m_123342_() + 2, structurePos.m_123343_() + 0.5,
                        100, 2.0, 2.0, 2.0, 0.1);

                // Clear nearby players affected by the monolith
                for (Player player : level.m_6907_()) {
                    // Only players whose m_20275_ to the structure origin is below 100.0 are
                    // considered. Of those, only players standing where m_46859_ is false are
                    // moved, to the centre of the block findSafePosition returns.
                    if (player.m_20275_(structurePos.m_123341_(), structurePos.m_123342_(), structurePos.m_123343_()) < 100.0) {
                        // Move player out of the structure if they're inside it
                        BlockPos playerPos = player.m_20183_();
                        if (!level.m_46859_(playerPos)) {
                            BlockPos safePos = findSafePosition(level, playerPos);
                            player.m_6021_(safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5);
                        }
                    }
                }
            }

            return success;
        }

        private BlockPos findGenerationPosition(ServerLevel level, BlockPos targetPos) {
            // Use a position 8 blocks below the target position, but not below Y 20
            int maxHeightDiff = 8;
            // The start Y is the target Y less 8, floored at 20: target Y 72 gives 64, and target
            // Y 25 gives 20. X and Z pass through unchanged.
            int startY = Math.max(20, targetPos.m_123342_() - maxHeightDiff);

            return new BlockPos(targetPos.m_123341_(), startY, targetPos.m_123343_());
        }

        private BlockPos findSafePosition(ServerLevel level, BlockPos currentPos) {
            // Look for a safe position above the current position
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(
                    currentPos.m_123341_(), currentPos.m_123342_(), currentPos.m_123343_());

            // Search upward for air, up to the build height
            while (mutablePos.m_123342_() < level.m_151558_() && !level.m_8055_(mutablePos).m_60795_()) {
                // Climbs one block per step while below m_151558_ and while the state's m_60795_
                // is false. For example, starting at y 40 with 40 and 41 failing the test and 42
                // passing, the result is y 42. A column that fails all the way up stops at
                // m_151558_.
                mutablePos.m_122173_(Direction.UP);
            }

            return mutablePos.m_7949_();
        }
    }
}
