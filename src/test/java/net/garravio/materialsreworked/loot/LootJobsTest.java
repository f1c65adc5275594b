/*
 * Checks loot and trade changes by producing drops in a live server level and inspecting what
 * comes out. Mobs are killed by the player or by a non-player source and their dropped item
 * entities are collected; chests are placed with a loot table and opened; fishing and librarian
 * trades are sampled. Random outcomes are tested over many samples, with loose bounds or
 * containment checks rather than exact counts. The helpers remove what they collect, so repeated
 * kills at the same spot never count earlier drops twice.
 */
package net.garravio.materialsreworked.loot;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LootJobsTest extends GameTest {
    /**
     * Set before each test from the game's server.
     */
    private ServerLevel level;
    /**
     * Static, so it keeps growing across the tests of a run: each chest gets its own x position
     * along z = 2 and never lands on an earlier chest.
     */
    private static int chests;

    @BeforeEach
    void strongPlayer() {
        level = game.server.m_129783_();
        // The attribute is raised to 2000 so that a single attack in kill is enough; kill asserts
        // the mob died.
        player.m_21051_(Attributes.f_22281_).m_22100_(2000);
    }

    private LivingEntity mob(EntityType<?> type) {
        // Every mob appears at the same point, which is why kill removes the drops it collects;
        // the cast fails for a non-living entity type.
        return (LivingEntity) game.summon(type, level, 4.5, 64, 4.5);
    }

    /** The mob killed by the player (or by magic) and the items it dropped, picked out of the level. */
    private List<Item> kill(LivingEntity mob, boolean byPlayer) {
        if (byPlayer) {
            game.attack(player, mob);
        } else {
            // 2000 damage from a level-wide source kills without crediting the player, which the
            // tests use to rule out player-kill drops.
            mob.m_6469_(level.m_269111_().m_269425_(), 2000);
        }
        assertTrue(mob.m_21224_(), "killed");
        List<Item> drops = new ArrayList<>();
        // Drops are gathered from the mob's box grown by 8 in each direction and then removed from
        // the level, so the next kill at the same spot starts with none.
        for (ItemEntity e : level.m_45976_(ItemEntity.class, mob.m_20191_().m_82400_(8))) {
            drops.add(e.m_32055_().m_41720_());
            e.m_146870_();
        }
        return drops;
    }

    private List<Item> openChests(String table, int n) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            BlockPos pos = new BlockPos(chests++, 64, 2);
            level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
            RandomizableContainerBlockEntity chest = (RandomizableContainerBlockEntity) level.m_7702_(pos);
            // The table is set before the chest is opened so that opening fills the chest from it.
            chest.m_59626_(new ResourceLocation(table), 0L);
            game.openChest(player, pos);
            // Every non-empty slot counts, so one chest can add several items.
            for (int s = 0; s < chest.m_6643_(); s++) {
                if (!chest.m_8020_(s).m_41619_()) items.add(chest.m_8020_(s).m_41720_());
            }
        }
        return items;
    }

    @Test
    void killedModMobDropsFromItsGeneratedTable() {
        List<Item> items = List.of(ItemModifier.PIECE_XP_ITEM.get(), ItemModifier.PHANTASM_EYE.get());
        assertTrue(kill(mob(EntityRegistry.APPARITION.get()), true).containsAll(items));
        // A kill without the player must drop neither item, because both come from pools that
        // require a player kill.
        List<Item> notByPlayer = kill(mob(EntityRegistry.APPARITION.get()), false);
        assertTrue(Collections.disjoint(notByPlayer, items), "killed_by_player pools: " + notByPlayer);
        List<Item> warpful = new ArrayList<>();
        // At the expected rate of one pearl per 40 kills, 200 kills average 5 pearls; the check
        // accepts anything from 1 to 19.
        for (int i = 0; i < 200; i++) {
            warpful.addAll(kill(mob(EntityRegistry.WARPFULMAN.get()), true));
        }
        int pearls = Collections.frequency(warpful, Items.f_42584_);
        assertTrue(pearls >= 1 && pearls < 20, "warpful endermen: an ender pearl in 1 kill of 40, " + pearls + " in 200");
    }

    @Test
    void chestLootGetsTheModsAdditions() {
        // Sixty chests give enough rolls for each of the four additions to show up at least once.
        List<Item> fortress = openChests("minecraft:chests/nether_bridge", 60);
        assertTrue(fortress.containsAll(List.of(ItemModifier.DREGWARP_BLOCK_ITEM.get(), ItemModifier.SPROUT_ARROW.get(),
                ItemModifier.NYLIUM_FLESH_ITEM.get(), ItemModifier.PIECE_XP_ITEM.get())), fortress::toString);
        assertTrue(openChests("minecraft:chests/bastion_treasure", 60).contains(ItemModifier.SPROUT_ARROW.get()));
        assertTrue(openChests("minecraft:chests/abandoned_mineshaft", 60).contains(ItemModifier.REMEMBRANCE_RUNE.get()));
        // Twenty chests from this table must yield no items at all.
        assertEquals(List.of(), openChests("minecraft:chests/simple_dungeon", 20), "no additions to other tables");
    }

    @Test
    void enchantedBooksInLootBecomeBundles() {
        List<Item> library = openChests("minecraft:chests/stronghold_library", 40);
        // Across 40 library chests the replaced item must never appear, while Items.f_42517_ and
        // bundles of all three tiers must.
        assertFalse(library.contains(Items.f_42690_));
        assertTrue(library.containsAll(List.of(Items.f_42517_, ItemModifier.COMMON_BUNDLE.get(),
                ItemModifier.RARE_BUNDLE.get(), ItemModifier.EPIC_BUNDLE.get())), library::toString);
    }

    @Test
    void fishingTreasureBookBecomesABundle() {
        List<Item> caught = new ArrayList<>();
        // 200 casts give enough catches for a common bundle to appear.
        for (int i = 0; i < 200; i++) {
            game.fish(player).forEach(s -> caught.add(s.m_41720_()));
        }
        assertFalse(caught.contains(Items.f_42690_));
        assertTrue(caught.contains(ItemModifier.COMMON_BUNDLE.get()), caught::toString);
    }

    @Test
    void playerKillsMayDropNightmareRock() {
        Item rock = ItemModifier.NIGHTMARE_ROCK.get();
        // With this field at 2000, the rock's chance would exceed 1, so it is capped and exactly
        // one rock drops.
        player.f_36078_ = 2000;
        assertEquals(1, Collections.frequency(kill(mob(EntityType.f_20501_), true), rock), "chance capped at 1");
        assertFalse(kill(mob(EntityType.f_20501_), false).contains(rock), "not a player kill");
        LivingEntity weak = mob(EntityType.f_20501_);
        // Max health 4 is under the minimum of 5, so even a player kill drops no rock.
        weak.m_21051_(Attributes.f_22276_).m_22100_(4);
        assertFalse(kill(weak, true).contains(rock), "max health under 5");
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LivingEntity big = mob(EntityType.f_20501_);
            // At max health 1000, each of ten kills must drop one to three rocks, and at least one
            // of them more than one.
            big.m_21051_(Attributes.f_22276_).m_22100_(1000);
            counts.add(Collections.frequency(kill(big, true), rock));
        }
        assertTrue(counts.stream().allMatch(c -> c >= 1 && c <= 3) && counts.stream().anyMatch(c -> c > 1), counts::toString);
    }

    /**
     * Keeps only the three soul-flame items from the drops of the given number of player kills.
     */
    private List<Item> soulFlames(int kills) {
        List<Item> flames = List.of(ItemModifier.PIECE_XP_ITEM.get(), ItemModifier.CLUMP_XP_ITEM.get(), ItemModifier.ABNORMAL_XP_ITEM.get());
        List<Item> got = new ArrayList<>();
        for (int i = 0; i < kills; i++) {
            kill(mob(EntityType.f_20501_), true).stream().filter(flames::contains).forEach(got::add);
        }
        return got;
    }

    private void drink(Item chalice) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(chalice));
        // A single use drinks the chalice; its effect is expected to last through the later kills.
        game.use(player, InteractionHand.MAIN_HAND);
    }

    @Test
    void chaliceKillsDropSoulFlamesByTier() {
        player.f_36078_ = 100;
        // Without a chalice, 30 kills yield no soul flames at all.
        assertEquals(List.of(), soulFlames(30), "no chalice");
        drink(ItemModifier.REVOCANS_COMMON_CHALICE.get());
        // After the common chalice, the only distinct item collected must be the piece item.
        assertEquals(Collections.nCopies(1, ItemModifier.PIECE_XP_ITEM.get()), soulFlames(30).stream().distinct().toList());
        drink(ItemModifier.REVOCANS_EPIC_CHALICE.get());
        // After the epic chalice, 150 kills must produce all three flame items.
        assertEquals(3, soulFlames(150).stream().distinct().count(), "epic: pieces, clumps and orbs");
    }

    @Test
    void librariansTradeBundlesAndNightmareRock() {
        List<Item> sold = new ArrayList<>();
        // Every listing at every level is built once with a null trader and a new random source,
        // and only the item of each offer's result is kept.
        game.trades.get(VillagerProfession.f_35594_).values()
                .forEach(list -> list.forEach(t -> sold.add(t.m_213663_(null, RandomSource.m_216327_()).m_45368_().m_41720_())));
        assertFalse(sold.contains(Items.f_42690_));
        assertTrue(sold.containsAll(List.of(ItemModifier.TOOLS_COMMON_BUNDLE.get(), ItemModifier.ARMOR_COMMON_BUNDLE.get(),
                ItemModifier.WILD_BUNDLE.get(), ItemModifier.NIGHTMARE_ROCK.get())), sold::toString);
    }
}
