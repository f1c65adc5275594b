/*
 * Uses the mod's items the way a player would, through the game helper's use, craft, attack and
 * tick, then reads the results from the player, the stacks, the NBT tags and the world. hold puts
 * a stack in the main hand and returns that same stack, so later count and damage checks see
 * changes the item makes in place. said returns the player's latest message, or an empty string if
 * there is none. box visits every position of an inclusive cuboid. Tests work at far-apart x
 * values such as 4000, 5000, 6000 and 7000, so blocks and entities from one test stay clear of
 * another's. Tests that change a biome restore it in finally.
 */
package net.garravio.materialsreworked.item;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** I7-I16, I18: the other items, used as a player does. */
class ItemJobsTest extends GameTest {
    private ServerLevel level(ResourceKey<Level> key) {
        return game.server.m_129880_(key);
    }

    private ItemStack hold(ItemStack stack) {
        player.m_21008_(MAIN_HAND, stack);
        return stack;
    }

    private String said() {
        // The empty-string fallback makes an equals or startsWith check fail with a message rather
        // than an index error.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    private void set(ServerLevel level, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    private static void box(int x0, int y0, int z0, int x1, int y1, int z1, java.util.function.Consumer<BlockPos> action) {
        // Bounds are inclusive on every axis; if a lower bound is above its upper bound, nothing
        // is visited.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) action.accept(new BlockPos(x, y, z));
    }

    @Test
    void soulFlamesGiveLevelsAfterSeventyTicksAndSurviveExplosions() {
        List<Item> flames = List.of(ItemModifier.PIECE_XP_ITEM.get(), ItemModifier.CLUMP_XP_ITEM.get(), ItemModifier.ABNORMAL_XP_ITEM.get());
        // The level expected after a full use of each flame, matched to flames by index.
        int[] levels = {5, 12, 30};
        for (int i = 0; i < 3; i++) {
            ItemStack flame = hold(new ItemStack(flames.get(i), 2));
            // Adding the negated level brings the player to 0 before each flame, so the next
            // assertion sees only that flame's gain.
            player.m_6749_(-player.f_36078_);
            // Holding use for 69 ticks is one short of the seventy in the test name, so no levels
            // may be given yet; the plain use after it must give the full amount and use up one of
            // the two flames.
            game.use(player, MAIN_HAND, 69);
            assertEquals(0, player.f_36078_, "released early");
            game.use(player, MAIN_HAND);
            assertEquals(levels[i], player.f_36078_);
            assertEquals(1, flame.m_41613_());
        }
        ServerLevel level = level(Level.f_46428_);
        player.m_6021_(5000.5, 64, 0.5);
        player.m_36176_(new ItemStack(flames.get(2)), false);
        player.m_36176_(new ItemStack(Items.f_42415_), false);
        List<ItemEntity> dropped = level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(4));
        // The test stands at x 5000 so that only the two stacks just dropped, the flame and the
        // ordinary item, lie within 4 blocks.
        assertEquals(2, dropped.size());
        ItemEntity flame = dropped.stream().filter(e -> e.m_32055_().m_150930_(flames.get(2))).findFirst().orElseThrow();
        // A lifespan of Integer.MAX_VALUE is what the never-despawns check looks for.
        assertEquals(Integer.MAX_VALUE, flame.lifespan, "never despawns");
        // The player moves 50 blocks away so the blast at the drop point cannot reach the player.
        player.m_6021_(5050.5, 64, 0.5);
        Zombie blaster = game.summon(EntityType.f_20501_, level, 5050.5, 64, 9.5); // a mob's blast, as a creeper's
        level.m_255391_(blaster, 5000.5, 64, 0.5, 4, false, Level.ExplosionInteraction.MOB);
        game.tick(1);
        // After one tick, the list must hold only the same flame entity; the ordinary item has to
        // be gone.
        assertEquals(List.of(flame), level.m_45976_(ItemEntity.class, flame.m_20191_().m_82400_(4)), "only the flame survives");
    }

    @Test
    void heirloomBoundByCraftingTeleportsBack() {
        ItemStack unbound = hold(new ItemStack(ItemModifier.ANCIENT_HEIRLOOM.get()));
        game.use(player, MAIN_HAND);
        // x stays at 0.5, the starting spot, so an unbound heirloom neither moves the player nor
        // changes the dimension.
        assertEquals(0.5, player.m_20185_(), "an uncrafted heirloom does nothing");
        player.m_6021_(100.5, 64, 200.5);
        ItemStack heirloom = hold(game.craft(player, unbound));
        CompoundTag tag = heirloom.m_41783_();
        assertEquals("minecraft:overworld", tag.m_128461_("CraftedDimension"));
        // The player stands at y 64 when crafting, yet the tag stores 65, and the later teleport
        // lands at block (100, 65, 200).
        assertEquals(65, tag.m_128451_("CraftedY"));
        player.m_8999_(level(Level.f_46429_), 7.5, 64, 7.5, 0, 0);
        game.use(player, MAIN_HAND);
        assertSame(level(Level.f_46428_), player.m_9236_());
        assertEquals(new BlockPos(100, 65, 200), player.m_20183_());
    }

    @Test
    void dreadEyeGoesToTheNearestStructureOfTheWorldOrSaysItFailed() {
        ItemStack eye = hold(new ItemStack(ItemModifier.DREAD_EYE.get()));
        ServerLevel overworld = level(Level.f_46428_);
        // Each try starts from the origin of the Overworld. A use that fails must say so, and 100
        // ticks pass between tries. The loop ends once the eye stack is empty, after at most 20
        // tries.
        for (int tries = 0; tries < 20 && !eye.m_41619_(); tries++) {
            player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
            game.use(player, MAIN_HAND);
            if (!eye.m_41619_()) assertTrue(said().startsWith("No suitable structure found"), "a kind of another dimension: " + said());
            game.tick(100);
        }
        assertTrue(eye.m_41619_(), "used up");
        assertEquals(64, player.m_20183_().m_123342_());
        // The landing spot is compared at y 0, so only its x and z must match a structure start.
        BlockPos start = new BlockPos(player.m_20183_().m_123341_(), 0, player.m_20183_().m_123343_()), origin = new BlockPos(0, 0, 0);
        var kind = overworld.structures().get(start);
        assertNotNull(kind, "at a structure start of the overworld: " + start);
        // No start of the same kind may be nearer to the origin than the one the player landed on.
        overworld.structures().forEach((pos, k) -> assertFalse(k == kind && pos.m_123331_(origin) < start.m_123331_(origin), "nearer: " + pos));
    }

    @Test
    void mementoPendantGoesNearTheLastDeath() {
        ItemStack pendant = hold(new ItemStack(ItemModifier.MEMENTO_PENDANT.get()));
        game.use(player, MAIN_HAND);
        // With no death recorded, the pendant only reports this and takes no damage.
        assertEquals("No previous death location found.", said());
        assertEquals(0, pendant.m_41773_());
        player.m_6021_(50.5, 64, 50.5);
        // The death is at (50.5, 64, 50.5); the pendant must land with x and z each from 56 to 60,
        // 6 to 10 blocks off on each axis, at y 64.
        player.m_6469_(player.m_9236_().m_269111_().m_269264_(), 1000);
        // respawn returns a new player object, so both player and the held pendant are replaced.
        player = game.respawn(player);
        pendant = hold(new ItemStack(ItemModifier.MEMENTO_PENDANT.get()));
        game.use(player, MAIN_HAND);
        BlockPos at = player.m_20183_();
        assertTrue(at.m_123341_() >= 56 && at.m_123341_() <= 60 && at.m_123343_() >= 56 && at.m_123343_() <= 60, at.toString());
        assertEquals(64, at.m_123342_());
        assertEquals(1, pendant.m_41773_());
        // One damage per use, and the item is on cooldown afterwards.
        assertTrue(player.m_36335_().m_41519_(pendant.m_41720_()));
    }

    @Test
    void mementoPendantGoesBackToTheDimensionOfTheDeath() {
        player.m_8999_(level(Level.f_46429_), 50.5, 64, 50.5, 0, 0);
        // The death happens in the Nether, so the pendant, used after respawning, must carry the
        // player back there.
        player.m_6469_(player.m_9236_().m_269111_().m_269264_(), 1000);
        player = game.respawn(player);
        hold(new ItemStack(ItemModifier.MEMENTO_PENDANT.get()));
        game.use(player, MAIN_HAND);
        assertSame(level(Level.f_46429_), player.m_9236_(), "back in the Nether");
        BlockPos at = player.m_20183_();
        assertTrue(at.m_123341_() >= 56 && at.m_123341_() <= 60 && at.m_123343_() >= 56 && at.m_123343_() <= 60, at.toString());
    }

    @Test
    void uncannyPearlStepsThreeBlocksBack() {
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        hold(new ItemStack(ItemModifier.UNCANNY_PEARL.get()));
        game.use(player, MAIN_HAND);
        // One use moves z from 0.5 to -2.5, three blocks, while x stays 0.5; after the 20-tick
        // cooldown the next use reaches -5.5.
        assertEquals(-2.5, player.m_20189_(), 1e-6);
        assertEquals(0.5, player.m_20185_(), 1e-6);
        // A use within the cooldown returns PASS and does not move the player.
        assertEquals(InteractionResult.PASS, game.use(player, MAIN_HAND), "20 t cooldown");
        game.tick(20);
        game.use(player, MAIN_HAND);
        assertEquals(-5.5, player.m_20189_(), 1e-6);
    }

    @Test
    void uncannyPearlKeepsOutOfWalls() {
        ServerLevel level = level(Level.f_46428_);
        player.m_7678_(7000.5, 64, 0.5, 0, 0);
        hold(new ItemStack(ItemModifier.UNCANNY_PEARL.get()));
        // Two blocks stacked at z -1, at feet and head height, directly behind the player; the
        // pearl must not pass through them.
        box(7000, 64, -1, 7000, 65, -1, pos -> set(level, pos, Blocks.f_50069_));
        game.use(player, MAIN_HAND);
        assertEquals(0.5, player.m_20189_(), 1e-6, "not through the wall behind");
        // The wall is removed, then a block is set at z -3, y 65, the block cell holding the -2.5
        // landing spot, so that spot is taken.
        box(7000, 64, -1, 7000, 65, -1, pos -> set(level, pos, Blocks.f_50016_));
        set(level, new BlockPos(7000, 65, -3), Blocks.f_50069_);
        game.use(player, MAIN_HAND);
        assertEquals(0.5, player.m_20189_(), 1e-6, "not into a block");
    }

    @Test
    void soulHornStampsItsCallAndRefusesWhileActive() {
        ItemStack horn = hold(new ItemStack(ItemModifier.SOUL_HORN.get()));
        // This flag is set here and cleared before the survival part, whose message expects a
        // durability cost.
        player.m_150110_().f_35937_ = true;
        game.use(player, MAIN_HAND);
        // lastUseTime must equal the level's time read right after the use, so no tick may pass in
        // between.
        assertEquals(player.m_9236_().m_46467_(), horn.m_41783_().m_128454_("lastUseTime"));
        assertTrue(said().startsWith("The Soul Horn's call echoes"));
        game.use(player, MAIN_HAND);
        // A second use right away is refused with the time left, 40 minutes.
        assertEquals("The Soul Horn is still active for 40 more minutes.", said());
        player.m_150110_().f_35937_ = false;
        horn = hold(new ItemStack(ItemModifier.SOUL_HORN.get()));
        game.use(player, MAIN_HAND);
        assertEquals(1, horn.m_41773_(), "in survival the call costs 1 durability");
        // The damaged horn must still be the same stack in the hand, not replaced.
        assertSame(horn, player.m_21205_());
        assertTrue(SoulHornItem.isEffectActive(player.m_9236_()), "the stamped horn raises E2's chance");
    }

    @Test
    void soulHornCalledAgainAfterItsEffectEndsStaysAndIsActive() {
        player.m_150110_().f_35937_ = false;
        ItemStack horn = hold(new ItemStack(ItemModifier.SOUL_HORN.get()));
        game.use(player, MAIN_HAND);
        CompoundTag tag = horn.m_41783_();
        // Backdating by 48001 ticks, two 24000-tick days plus one, puts the call past its effect
        // window without waiting.
        tag.m_128356_("lastUseTime", tag.m_128454_("lastUseTime") - 48001); // blown two days ago
        assertFalse(SoulHornItem.isEffectActive(player.m_9236_()), "two days over");
        game.use(player, MAIN_HAND);
        assertSame(horn, player.m_21205_(), "the second call keeps the horn");
        assertTrue(SoulHornItem.isEffectActive(player.m_9236_()));
    }

    @Test
    void nyliumFleshOpensAKnockbackWindow() {
        hold(new ItemStack(ItemModifier.NYLIUM_FLESH_ITEM.get()));
        game.use(player, MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_(), "eaten");
        Zombie first = game.summon(EntityType.f_20501_, level(Level.f_46428_), 2.5, 64, 0.5);
        game.attack(player, first);
        // After eating, the first hit must push the zombie with x velocity above 1.5; 101 ticks
        // later a new zombie gets under 1, so the window lasts no more than 100 ticks.
        assertTrue(first.m_20184_().f_82479_ > 1.5, "knocked far: " + first.m_20184_());
        game.tick(101);
        Zombie second = game.summon(EntityType.f_20501_, level(Level.f_46428_), 2.5, 64, 0.5);
        game.attack(player, second);
        assertTrue(second.m_20184_().f_82479_ < 1, "window closed: " + second.m_20184_());
    }

    @Test
    void phantasmEyeTurnsObsidianToCryingObsidian() {
        ServerLevel level = level(Level.f_46428_);
        ItemStack eyes = hold(new ItemStack(ItemModifier.PHANTASM_EYE.get(), 16));
        // Used on the ground at the origin, which is not the block it converts, the eye returns
        // PASS.
        assertEquals(InteractionResult.PASS, game.useOn(player, MAIN_HAND, new BlockPos(0, 63, 0), Direction.UP));
        for (int x = 0; x < 12; x++) {
            BlockPos pos = new BlockPos(6000 + x, 63, 0);
            set(level, pos, Blocks.f_50080_);
            assertEquals(InteractionResult.SUCCESS, game.useOn(player, MAIN_HAND, pos, Direction.UP));
            assertSame(Blocks.f_50723_, level.m_8055_(pos).m_60734_());
        }
        // After 12 conversions the count must be between 5 and 15, so 1 to 11 eyes were used: at
        // least one use costs an eye and not every use does.
        assertTrue(eyes.m_41613_() < 16 && eyes.m_41613_() > 4, "about a quarter used: " + eyes.m_41613_());
    }

    @Test
    void astrolabeInAWarpedForestPlacesTheMonolith() {
        ServerLevel nether = level(Level.f_46429_);
        ItemStack astrolabe = hold(new ItemStack(ItemModifier.WARPED_ASTROLABE.get(), 2));
        game.use(player, MAIN_HAND);
        // In the Overworld it refuses with this message; in the Nether under the unchanged biome,
        // it points the player to a warped forest.
        assertEquals("The Astrolabe only resonates in the Nether", said());
        player.m_8999_(nether, -2999.5, 64, 0.5, 0, 0);
        game.use(player, MAIN_HAND);
        assertEquals("It Calls To The Lava Lakes of a Warped Forest", said());
        nether.setBiome(Biomes.f_48201_);
        try {
            // At y 15 the player is close enough to the bedrock layers to be refused.
            player.m_6021_(-2999.5, 15, 0.5);
            game.use(player, MAIN_HAND);
            assertEquals("The Astrolabe refuses to work near bedrock layers", said());
            player.m_6021_(-2999.5, 64, 0.5);
            // Replaces every block in a 49-by-35-by-49 region around x -3000, giving the monolith
            // open space.
            box(-3024, 28, -24, -2976, 62, 24, pos -> set(nether, pos, Blocks.f_50016_));
            game.use(player, MAIN_HAND);
            assertEquals(1, astrolabe.m_41613_());
            game.tick(40);
            Block ore = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("materialsreworked", "petrified_warp_ore"));
            List<BlockPos> found = new java.util.ArrayList<>();
            box(-3020, 28, -20, -2980, 62, 20, pos -> {
                if (nether.m_8055_(pos).m_60734_() == ore) found.add(pos);
            });
            assertEquals(1, found.size(), "monolith placed");
            // Distance in the x-z plane from (-3000, 0); for example, an ore at (-2990, y, 6)
            // gives hypot(10, 6), about 11.7, which is inside 6 to 19.
            double d = Math.hypot(found.get(0).m_123341_() + 3000, found.get(0).m_123343_());
            assertTrue(d >= 6 && d <= 19, "8-16 blocks away: " + found);
        } finally {
            nether.setBiome(Biomes.key("nether_wastes"));
        }
    }

    @Test
    void warpedBundleBindsAChestAndSendsTheOtherHandIntoIt() {
        ServerLevel level = level(Level.f_46428_);
        BlockPos chestPos = new BlockPos(4000, 63, 0);
        set(level, chestPos, Blocks.f_50087_);
        ItemStack bundle = hold(new ItemStack(ItemModifier.WARPED_BUNDLE.get()));
        player.m_20260_(true);
        // At x 4002.5 the player is not over the chest, so the bundle asks to be bound; at 4000.5,
        // 64, 0.5 the player stands directly above the chest at (4000, 63, 0) and binding
        // succeeds.
        player.m_7678_(4002.5, 64, 0.5, 0, 90);
        game.use(player, MAIN_HAND);
        assertEquals("You must bind this bundle to a chest. (shift + right click)", said());
        player.m_7678_(4000.5, 64, 0.5, 0, 90);
        game.use(player, MAIN_HAND);
        assertEquals("Warped Bundle is now bound to the chest.", said());
        player.m_20260_(false);
        // Sending must work from another dimension: from the Nether, the off-hand stack of 5 lands
        // in the chest's first slot.
        player.m_8999_(level(Level.f_46429_), 0.5, 64, 0.5, 0, 0);
        player.m_21008_(OFF_HAND, new ItemStack(Items.f_42415_, 5));
        game.use(player, MAIN_HAND);
        assertTrue(player.m_21206_().m_41619_());
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(chestPos);
        ItemStack sent = chest.m_8020_(0);
        assertTrue(sent.m_150930_(Items.f_42415_) && sent.m_41613_() == 5, sent.toString());
        // All 27 slots get full stacks of 64, so the next send finds no room.
        for (int slot = 0; slot < 27; slot++) chest.m_6836_(slot, new ItemStack(Items.f_42415_, 64));
        // The bundle now sits in the off hand and the stack of 7 in the main hand; using the off
        // hand sends the main-hand stack, and all 7 must come back to the inventory.
        player.m_21008_(OFF_HAND, bundle);
        player.m_21008_(MAIN_HAND, new ItemStack(Items.f_42416_, 7));
        game.use(player, OFF_HAND);
        assertEquals("The chest is full. Some items have been returned to you.", said());
        assertEquals(7, player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42416_)).mapToInt(ItemStack::m_41613_).sum());
        set(level, chestPos, Blocks.f_50016_);
        // After the chest block is replaced, within 100 ticks the bundle notices, says so and sets
        // BundleState back to 0.
        game.tick(100);
        assertEquals("Your Warped Bundle has been reset as the chest no longer exists.", said());
        assertEquals(0, bundle.m_41783_().m_128451_("BundleState"));
    }

    @Test
    void openedCreativeTabListsTheModsItems() {
        game.client.openCreativeInventory();
        Collection<ItemStack> items = ModCreativeTabs.MATERIALS_REWORKED_TAB.get().m_261235_();
        // An exact count, so adding or removing any tab item changes this number.
        assertEquals(63, items.size());
        assertTrue(items.stream().allMatch(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135827_().equals("materialsreworked")));
        assertTrue(items.stream().anyMatch(s -> s.m_150930_(ItemModifier.HIDE_RUNE.get())));
    }
}
