package net.garravio.materialsreworked.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.block_trial_warp_monolith.TrialManager;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class BlockJobsTest extends GameTest {
    private static ItemStack book(Enchantment enchantment, int level) {
        ItemStack book = new ItemStack(net.minecraft.world.item.Items.f_42690_);
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(enchantment, level));
        return book;
    }

    private static ItemStack flame(RegistryObject<Item> tier) {
        return new ItemStack(tier.get());
    }

    /**
     * A matching flame raises a book one level and the other tier's flame gives nothing. Raw ore
     * with a flame becomes the same count of ingots. Two equal books give a flame back, while
     * unequal ones give nothing.
     */
    @Test
    void k1AnvilRules() {
        player.m_6749_(30);
        ItemStack upgraded = game.anvil(player, book(Enchantments.f_44977_, 2), flame(ItemModifier.PIECE_XP_ITEM), "");
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(upgraded));
        // 30 - 24 = 6, which is 3 times the input book's level of 2.
        assertEquals(24, player.f_36078_, "costs 3 x level");
        assertTrue(game.anvil(player, book(Enchantments.f_44977_, 1), flame(ItemModifier.CLUMP_XP_ITEM), "").m_41619_(), "other tier's flame");
        ItemStack ingots = game.anvil(player, new ItemStack(ItemModifier.RAW_DREADMIRE.get(), 4), flame(ItemModifier.PIECE_XP_ITEM), "");
        assertTrue(ingots.m_150930_(ItemModifier.DREADMIRE_INGOT.get()) && ingots.m_41613_() == 4, ingots.toString());
        ItemStack shared = game.anvil(player, book(Enchantments.f_44986_, 1), book(Enchantments.f_44986_, 1), "");
        assertTrue(shared.m_150930_(ItemModifier.PIECE_XP_ITEM.get()), shared.toString());
        assertTrue(game.anvil(player, book(Enchantments.f_44986_, 1), book(Enchantments.f_44986_, 2), "").m_41619_(), "other merge");
    }

    /**
     * Only the upgraded enchantment changes; the book's second enchantment is carried over at its
     * own level.
     */
    @Test
    void k1UpgradeKeepsTheBooksOtherEnchantments() {
        player.m_6749_(30);
        ItemStack book = book(Enchantments.f_44977_, 2);
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(Enchantments.f_44986_, 1));
        ItemStack upgraded = game.anvil(player, book, flame(ItemModifier.PIECE_XP_ITEM), "");
        assertEquals(Map.of(Enchantments.f_44977_, 3, Enchantments.f_44986_, 1), EnchantmentHelper.m_44831_(upgraded));
    }

    @Test
    void k2HealthOreDropsXpOnlyWithTheRightTool() {
        ServerLevel level = player.m_284548_();
        BlockPos pos = new BlockPos(2, 63, 0);
        // The ore is broken twice at the same spot, first with an empty hand and then with the
        // pickaxe. Only the pickaxe break may leave an orb or a drop.
        for (boolean pickaxe : new boolean[] {false, true}) {
            player.m_21008_(InteractionHand.MAIN_HAND, pickaxe ? new ItemStack(ItemModifier.DREADMIRE_PICKAXE.get()) : ItemStack.f_41583_);
            level.m_7731_(pos, ModBlocks.HEALTH_ORE.get().m_49966_(), 3);
            assertTrue(game.breakBlock(player, pos));
        }
        List<ExperienceOrb> orbs = level.m_6443_(ExperienceOrb.class, new AABB(pos).m_82400_(2), e -> true);
        assertEquals(1, orbs.size(), "one orb, from the pickaxe");
        // The orb value must be from 1 to 3 inclusive.
        assertTrue(orbs.get(0).m_20801_() >= 1 && orbs.get(0).m_20801_() <= 3);
        assertEquals(List.of(ItemModifier.RAW_HEALTH_ITEM.get()), drops(level, pos), "a plain pickaxe: raw health");
        ItemStack silkTouch = new ItemStack(ItemModifier.DREADMIRE_PICKAXE.get());
        silkTouch.m_41663_(Enchantments.f_44985_, 1);
        player.m_21008_(InteractionHand.MAIN_HAND, silkTouch);
        // This spot is 18 blocks away, so the earlier orb and drop fall outside its search box of
        // 2.
        BlockPos far = new BlockPos(20, 63, 0);
        level.m_7731_(far, ModBlocks.HEALTH_ORE.get().m_49966_(), 3);
        assertTrue(game.breakBlock(player, far));
        assertEquals(List.of(ModBlocks.HEALTH_ORE.get().m_5456_()), drops(level, far), "Silk Touch: the ore block");
        assertEquals(List.of(), level.m_6443_(ExperienceOrb.class, new AABB(far).m_82400_(2), e -> true), "Silk Touch: no XP");
    }

    /**
     * This counts item entities within 2 blocks of the position, so breaks checked separately must
     * be spaced further apart than that.
     */
    private static List<Item> drops(ServerLevel level, BlockPos pos) {
        return level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2)).stream().map(e -> e.m_32055_().m_41720_()).toList();
    }

    @Test
    void k3BreakingPetrifiedWarpOreStartsTheTrial() {
        ServerLevel level = player.m_284548_();
        // The position is far from other tests' spots. The count is taken relative to before
        // because active trials stay registered across tests.
        BlockPos pos = new BlockPos(1000, 63, 1000);
        int before = TrialManager.getActiveTrials(level.m_46472_()).size();
        level.m_7731_(pos, ModBlocks.WARP_LODE_ORE_BLOCK.get().m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.DREADMIRE_PICKAXE.get()));
        game.breakBlock(player, pos);
        assertEquals(before + 1, TrialManager.getActiveTrials(level.m_46472_()).size());
        assertEquals(6, level.m_45976_(WarpfulEnderman.class, new AABB(pos).m_82400_(20)).size(), "first wave");
    }

    @Test
    void k5BlocksKeepTheirPropertiesAndTheirItemsPlaceThem() {
        ServerLevel level = player.m_284548_();
        BlockState glass = ModBlocks.SOUL_GLASS_BLOCK.get().m_49966_();
        BlockPos at = new BlockPos(0, 64, 4);
        assertFalse(glass.m_60647_(level, at, PathComputationType.LAND), "soul glass blocks paths like any full block");
        assertFalse(Blocks.f_50069_.m_49966_().m_60647_(level, at, PathComputationType.LAND));
        assertTrue(glass.m_60734_().m_6104_(glass, glass, Direction.UP), "culls against itself");
        assertFalse(glass.m_60734_().m_6104_(glass, Blocks.f_50069_.m_49966_(), Direction.UP));
        BlockState core = ModBlocks.STATUS_CORE_BLOCK.get().m_49966_();
        assertEquals(0, core.m_60791_());
        assertEquals(15, core.m_61124_(StatusCoreBlock.ACTIVE, true).m_60791_());
        assertEquals(3, ModBlocks.DREG_WARP_BLOCK.get().m_49966_().m_60791_());
        // Each placement moves 2 blocks along x so no block lands on an earlier one. The placed
        // block is looked for one above the ground position.
        int x = 0;
        for (RegistryObject<Block> block : List.of(ModBlocks.SOUL_GLASS_BLOCK, ModBlocks.STATUS_CORE_BLOCK, ModBlocks.DREAD_STONE_BLOCK,
                ModBlocks.RESIN_ROOT_BLOCK, ModBlocks.DREG_WARP_BLOCK, ModBlocks.WARP_BRICK, ModBlocks.CHISELED_WARP_BRICK,
                ModBlocks.GREATER_WARP_BRICK)) {
            BlockState state = block.get().m_49966_();
            // The status core must be 4 and every other block 3.
            assertEquals(block == ModBlocks.STATUS_CORE_BLOCK ? 4.0F : 3.0F, state.m_60800_(level, at), block.getId().toString());
            // Soul glass is the one block here that does not need its tool.
            assertEquals(block.get() != ModBlocks.SOUL_GLASS_BLOCK.get(), state.m_60834_(), block.getId() + " needs its tool");
            BlockPos ground = new BlockPos(x += 2, 63, 6);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block.get().m_5456_()));
            game.useOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
            assertSame(block.get(), level.m_8055_(ground.m_7494_()).m_60734_(), block.getId() + " placed");
        }
    }
}
