/*
 * Checks where the astrolabe's eye places the monolith in the Nether, once the biome has been set.
 * The first throw is into untouched ground, where no ore may appear. The second comes after the
 * 45-by-33-by-45 region around x 5000 has been filled with roots, where the ore and its bricks
 * must appear. throwAndFindOre scans that same region, so its bounds must stay in step with the
 * fill loop. The finally block puts the biome back to nether_wastes for later tests.
 */
package net.garravio.materialsreworked.features;

import static org.junit.jupiter.api.Assertions.*;

import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MonolithJobsTest extends GameTest {
    /**
     * Assigned at the start of the test; block() reads it, so calling block() or throwAndFindOre
     * before then gives a null pointer.
     */
    ServerLevel nether;

    @Test
    void theAstrolabePlacesTheMonolithOnAnIslandInClearedSpace() {
        nether = game.server.m_129880_(Level.f_46429_);
        nether.setBiome(Biomes.f_48201_);
        try {
            player.m_8999_(nether, 5000.5, 64, 0.5, 0, 0);
            // Two astrolabes, because the test throws twice and each throw takes one.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.WARPED_ASTROLABE.get(), 2));
            assertNull(throwAndFindOre(), "no monolith walled in by solid netherrack");
            // a cave under the floor, overgrown with roots: the monolith goes 8-16 blocks away at y 31-45
            for (int x = 4978; x <= 5022; x++)
                for (int z = -22; z <= 22; z++)
                    for (int y = 28; y <= 60; y++) nether.m_7731_(new BlockPos(x, y, z), Blocks.f_50693_.m_49966_(), 2);
            BlockPos ore = throwAndFindOre();
            assertNotNull(ore, "placed");
            // The shape is checked relative to the ore: chiseled brick directly above it, plain
            // brick directly below it, and the island block at offset (-3, -1, 0).
            assertEquals(ModBlocks.CHISELED_WARP_BRICK.get(), block(ore.m_7494_()));
            assertEquals(ModBlocks.WARP_BRICK.get(), block(ore.m_7495_()));
            assertEquals(Blocks.f_50690_, block(ore.m_7918_(-3, -1, 0)), "island");
            // The fill put roots two blocks above the ore, so this passes only if placement
            // cleared the space above the structure.
            assertTrue(nether.m_8055_(ore.m_6630_(2)).m_60795_(), "roots above the structure cleared");
        } finally {
            nether.setBiome(Biomes.key("nether_wastes"));
        }
    }

    /** Throws the astrolabe's eye; after its 40-tick flight, where the monolith's warp ore is, or null. */
    BlockPos throwAndFindOre() {
        game.use(player, InteractionHand.MAIN_HAND);
        // 41 ticks covers the eye's 40-tick flight plus one, so placement has happened before the
        // scan.
        game.tick(41);
        for (int x = 4978; x <= 5022; x++)
            for (int z = -22; z <= 22; z++)
                for (int y = 28; y <= 60; y++)
                    if (block(new BlockPos(x, y, z)) == ModBlocks.WARP_LODE_ORE_BLOCK.get()) return new BlockPos(x, y, z);
        return null;
    }

    Block block(BlockPos pos) {
        return nether.m_8055_(pos).m_60734_();
    }
}
