/*
 * Defines a consumable item that, on server-side use, picks a random registered structure type,
 * searches up to 15 times for its nearest instance within 120 chunks and teleports the player to
 * the highest open spot in that position's column. A position whose column has no landing spot
 * goes into the static rejectedPositions set, which all uses and players share; nothing here
 * removes entries. When the search returns a rejected position, calculateNextSearchPos moves the
 * search origin past it and the loop searches again. A failure sends a message and sets a 100-tick
 * cooldown, and a success consumes one item unless the f_35937_ flag is set and sets a 600-tick
 * cooldown.
 */
package net.garravio.materialsreworked.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class DreadEyeItem extends Item {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int SEARCH_RADIUS_CHUNKS = 120;
    private static final int TELEPORT_COOLDOWN_TICKS = 600;
    private static final int MAX_SEARCH_ATTEMPTS = 15;
    private static final double MIN_REJECTION_JUMP_DISTANCE = 200.0;
    private static final Random RANDOM = new Random();
    /**
     * Because the set is static, rejections outlive the use that made them and apply to every
     * player; entries match only on the exact BlockPos.
     */
    private static final Set<BlockPos> rejectedPositions = new HashSet<>();

    public DreadEyeItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Teleports the user to a random unfounded structure.").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Vanishes upon use.").m_130940_(ChatFormatting.RED));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // This returns before any search when m_41519_ on m_36335_ is true for this item, and the
        // 100 and 600 values below are set on that same object through m_41524_.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemStack);
        }

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            List<ResourceKey<Structure>> allStructureKeys = serverLevel.m_9598_()
                    .m_175515_(Registries.f_256944_)
                    .m_214010_().stream().collect(Collectors.toList());

            // An empty registry fails the use without a message or cooldown.
            if (allStructureKeys.isEmpty()) {
                 return InteractionResultHolder.m_19100_(itemStack);
            }

            // Each registered key is equally likely, and the key is picked once per use, so all 15
            // attempts look for the same structure type.
            ResourceKey<Structure> targetStructureKey = allStructureKeys.get(RANDOM.nextInt(allStructureKeys.size()));
            LOGGER.debug("DreadEyeItem Use: Randomly selected structure key: {}", targetStructureKey.m_135782_());

            BlockPos structurePos = null;
            BlockPos playerPos = player.m_20183_();
            BlockPos searchStartPos = playerPos;
            int attempts = 0;

            LOGGER.debug("DreadEyeItem Use: Starting search from {} for key {}", playerPos, targetStructureKey.m_135782_());
            while (attempts < MAX_SEARCH_ATTEMPTS) {
                // attempts goes up on every pass, including passes that find no holder, so the
                // loop runs at most 15 times.
                attempts++;
                LOGGER.debug("Attempt {}/{}: Searching near {} with skipExistingChunks=true", attempts, MAX_SEARCH_ATTEMPTS, searchStartPos);

                Optional<Holder.Reference<Structure>> structureHolderOpt = serverLevel.m_9598_()
                        .m_175515_(Registries.f_256944_)
                        .m_203636_(targetStructureKey);
                // A missing holder moves on to the next attempt but still uses up one of the 15.
                if (structureHolderOpt.isEmpty()){continue;}

                 ChunkGenerator chunkGenerator = serverLevel.m_7726_().m_8481_();

                // Set holding only the chosen structure
                HolderSet<Structure> structureSet = HolderSet.m_205809_(structureHolderOpt.get());

                // Nearest instance of the structure, skipping chunks already explored
                Pair<BlockPos, Holder<Structure>> nearestStructurePair = chunkGenerator.m_223037_(
                        serverLevel,
                        structureSet,
                        searchStartPos,
                        SEARCH_RADIUS_CHUNKS,
                        true
                );

                // A null result ends the loop at once, because a retry would search the same key
                // from the same start.
                BlockPos potentialPos = (nearestStructurePair != null) ? nearestStructurePair.getFirst() : null;

                if (potentialPos == null) {
                    LOGGER.debug("Attempt {}: No structure found for key {} in range.", attempts, targetStructureKey.m_135782_());
                    break; // Stop search if generator finds nothing
                }

                // Positions compare exactly, so a rejection is only recognized when the generator
                // returns the identical BlockPos.
                if (!rejectedPositions.contains(potentialPos)) {
                    structurePos = potentialPos;
                    LOGGER.debug("Attempt {}: Found suitable structure ({}) at {}", attempts, targetStructureKey.m_135782_(), structurePos);
                    break;
                } else {
                    LOGGER.debug("Attempt {}: Found previously rejected structure at {}, skipping.", attempts, potentialPos);
                    // Calculate next search start pos
                    searchStartPos = calculateNextSearchPos(playerPos, potentialPos, searchStartPos);
                     LOGGER.debug("Attempt {}: Next search starts near {}", attempts, searchStartPos);
                }
            } // End Search Loop

            // structurePos is still null after a null search result, after 15 rejected hits, or
            // when every attempt lacked a holder.
            if (structurePos == null) {
                LOGGER.debug("Search failed after {} attempts for key {}.", attempts, targetStructureKey.m_135782_());
                player.m_213846_(Component.m_237113_("No suitable structure found nearby. (Try again later or explore?)").m_130940_(ChatFormatting.DARK_RED));
                player.m_36335_().m_41524_(this, 100); // Short message cooldown
                return InteractionResultHolder.m_19100_(itemStack);
            }

            // --- Safe Landing And Teleport --- 
            Optional<BlockPos> safePosOpt = findSafeTeleportLocation(serverLevel, structurePos);

            if (safePosOpt.isEmpty()) {
                LOGGER.warn("Found structure at {} but couldn't find safe landing spot. Rejecting and failing.", structurePos);
                // Only a failed landing rejects a position, and the item is not consumed; a later
                // search that hits this exact position steps past it.
                rejectedPositions.add(structurePos); // Add to rejection list
                player.m_213846_(Component.m_237113_("Could not find a safe landing spot near the structure.").m_130940_(ChatFormatting.DARK_RED));
                player.m_36335_().m_41524_(this, 100); // Short cooldown
                return InteractionResultHolder.m_19100_(itemStack);
            }

            BlockPos safePos = safePosOpt.get();
             LOGGER.debug("Teleporting player {} to safe pos {} near structure {}", player.m_7755_().getString(), safePos, structurePos);

            // Adding 0.5 centres the player on the block's X and Z, and Y is the feet block found
            // by the scan.
            double targetX = safePos.m_123341_() + 0.5;
            double targetY = safePos.m_123342_();
            double targetZ = safePos.m_123343_() + 0.5;
            player.m_6021_(targetX, targetY, targetZ);

            serverLevel.m_6263_(null, targetX, targetY, targetZ, SoundEvents.f_12287_, SoundSource.PLAYERS, 1.0F, 1.0F);
            serverLevel.m_8767_(ParticleTypes.f_123762_, targetX, targetY + 0.5, targetZ, 30, 0.3, 0.5, 0.3, 0.01);
            serverLevel.m_8767_(ParticleTypes.f_123756_, targetX, targetY + 0.5, targetZ, 15, 0.2, 0.3, 0.2, 0.0);
            // --- End Teleport Success Logic ---

            if (!player.m_150110_().f_35937_) {
                itemStack.m_41774_(1);
            }
            // 600 ticks is 30 seconds at 20 ticks per second.
            player.m_36335_().m_41524_(this, TELEPORT_COOLDOWN_TICKS);

            return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());

        } // End player/server checks

        // This is reached only where f_46443_ is set or the level is not a ServerLevel, and
        // nothing is consumed on this path.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    // Helper to calculate next search point
    private static BlockPos calculateNextSearchPos(BlockPos playerPos, BlockPos rejectedPos, BlockPos lastSearchStartPos) {
        Vec3 directionToRejected = Vec3.m_82512_(rejectedPos).m_82546_(Vec3.m_82512_(playerPos)).m_82541_();
         // When the direction comes out near zero, as when the site sits at the player's block,
         // both branches end up with the +X vector (1,0,0).
         if (directionToRejected.m_82556_() < 0.001) { // Handle already near or at player pos
             Vec3 fallbackDir = playerPos.equals(rejectedPos) ? new Vec3(1,0,0) : Vec3.m_82512_(rejectedPos).m_82546_(Vec3.m_82512_(playerPos)).m_82541_();
              if (fallbackDir.m_82556_() < 0.001) fallbackDir = new Vec3(1,0,0);
              directionToRejected = fallbackDir;
         }

         double lastSearchDistSq = lastSearchStartPos.m_123331_(rejectedPos);
         // The step is the larger of 200 and the distance from the last start to the rejected
         // site, plus 16. Starting at the player with the site 120 blocks away gives 216, which
         // lands 96 blocks beyond the site; a site 300 blocks away gives 316.
         double nextDist = Math.max(MIN_REJECTION_JUMP_DISTANCE, Math.sqrt(lastSearchDistSq)) + 16;

         // The step is taken from the last search start, not from the player, so repeated
         // rejections keep pushing the origin outward.
         Vec3 nextSearchVec = Vec3.m_82512_(lastSearchStartPos).m_82549_(directionToRejected.m_82490_(nextDist));
         return BlockPos.m_274446_(nextSearchVec);
    }

    // Find a safe landing spot, scanning down from the top of the world
    private Optional<BlockPos> findSafeTeleportLocation(ServerLevel level, BlockPos targetCenter) {
         // Only the target's X and Z are used; its Y is ignored, and the scan starts one below
         // m_151558_.
         BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(targetCenter.m_123341_(), level.m_151558_() - 1, targetCenter.m_123343_());
         // Scanning downward returns the highest match in the column, and the loop stops above
         // m_141937_, so the lowest feet position tested is one above it.
         for (int y = level.m_151558_() - 1; y > level.m_141937_(); y--) {
              mutablePos.m_142448_(y);
              BlockState floorState = level.m_8055_(mutablePos.m_7495_());
              BlockState feetState = level.m_8055_(mutablePos);
              BlockState headState = level.m_8055_(mutablePos.m_7494_());
              // Check: solid floor that isn't the excluded block, room for feet and head
              if (floorState.m_280296_() &&
                  !floorState.m_60713_(Blocks.f_50752_) &&
                  !feetState.m_280555_() &&
                  !headState.m_280555_())
              {
                    return Optional.of(mutablePos.m_7949_()); // Found a safe spot
              }
         }
         // An empty result makes the caller reject the structure position and fail the use.
         return Optional.empty(); // No safe spot found
    }
}
