package net.garravio.materialsreworked.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Emits particles when a player is close. It is also used for chiseled_warp_brick.
 */
public class WarpLodeBlock extends Block {
    private static final int HORIZONTAL_PARTICLE_RADIUS = 7;
    private static final int VERTICAL_PARTICLE_RADIUS = 3; // 3 blocks above and below


    public WarpLodeBlock(Properties properties) {
        super(properties.m_60953_((state) -> {
            return 15;
        }));
    }

    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // Find a player within a radius of 14 blocks
        Player player = pLevel.m_45924_(pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.5D, pPos.m_123343_() + 0.5D, 14.0, false);

        // No player within 14 blocks means no work at all this call.
        if (player == null) {
            return; // No player nearby
        }

        // The returned value is square-rooted so it can be compared in blocks against the radius
        // of 7.
        double distanceToPlayer = Math.sqrt(player.m_20275_(pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.5D, pPos.m_123343_() + 0.5D));
        // The search reaches 14 blocks, but only players within 7 get particles. At exactly 7 the
        // distance factor drops to 0.
        if (distanceToPlayer <= HORIZONTAL_PARTICLE_RADIUS) {
            // Check for adjacent warp lode blocks
            int nearbyBlocks = 0;
            for (Direction direction : Direction.values()) {
                BlockPos adjacentPos = pPos.m_121945_(direction);
                if (pLevel.m_8055_(adjacentPos).m_60734_() instanceof WarpLodeBlock) {
                    nearbyBlocks++;
                }
            }

            // Reduce particle frequency based on distance from player and number of nearby warp lode blocks
            float baseChance = 0.1F;
            float distanceFactor = (float) (1.0 - distanceToPlayer / HORIZONTAL_PARTICLE_RADIUS);
            // With 0 to 2 neighbours the factor is 1; with 4 it is 0.5; with 6 it is about 0.33.
            float overlapFactor = 1.0F / Math.max(1.0F, nearbyBlocks * 0.5F); // Reduce more for overlapping blocks
            // For example, a player 3.5 blocks away with 4 neighbours gives 0.1 × 0.5 × 0.5 =
            // 0.025 per call.
            float particleChance = baseChance * distanceFactor * overlapFactor;

            if (pRandom.m_188501_() < particleChance) {
                // Check if the player is within the vertical range
                double verticalDistance = Math.abs(player.m_20186_() - (pPos.m_123342_() + 0.5D));
                // The height check uses the player's Y against the block centre and only runs
                // after the random roll. The loop bound below re-rolls on every pass.
                if (verticalDistance <= VERTICAL_PARTICLE_RADIUS) {
                    // Spawn 1-2 particles with reduced speed
                    for (int i = 0; i < 1 + pRandom.m_188503_(2); i++) {
                        // Offsets stay within ±0.4 of the centre, so particles start inside the
                        // block.
                        double offsetX = (pRandom.m_188500_() - 0.5D) * 0.8D; // Reduced spread
                        double offsetY = (pRandom.m_188500_() - 0.5D) * 0.8D;
                        double offsetZ = (pRandom.m_188500_() - 0.5D) * 0.8D;

                        double particleX = pPos.m_123341_() + 0.5D + offsetX;
                        double particleY = pPos.m_123342_() + 0.5D + offsetY;
                        double particleZ = pPos.m_123343_() + 0.5D + offsetZ;

                        // Reduced particle speed
                        double speedX = offsetX * 0.01D;
                        // The +0.01 keeps vertical speed between 0.006 and 0.014, so particles
                        // always drift upward.
                        double speedY = offsetY * 0.01D + 0.01D; // Slight upward motion
                        double speedZ = offsetZ * 0.01D;

                        pLevel.m_7106_(ParticleTypes.f_123785_, particleX, particleY, particleZ, speedX, speedY, speedZ);
                    }
                }
            }
        }
    }

}
