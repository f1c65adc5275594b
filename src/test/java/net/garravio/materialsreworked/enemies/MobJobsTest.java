/*
 * Exercises the mod's mob behaviour in the overworld and the nether through the GameTest harness.
 * Before each test, newArea moves the player to a fresh strip of the flat world; it hands out x
 * values 100 blocks apart below -5000 using a static counter, so entities left by one test sit far
 * from the next. all lists every entity of a class inside a box spanning the whole world. The
 * tests summon or spawn mobs, tick the game, and check health, effects, owners and client copies,
 * several of them across reloadLevels as well.
 */
package net.garravio.materialsreworked.enemies;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** E1-E5, E15, E16: witch, war band, ember egg, totem, crimson slime, chalice buff, spawn rules. */
public class MobJobsTest extends GameTest {
    /**
     * The box runs from -3.0E7 to 3.0E7 horizontally and from -64 to 320 in height.
     */
    public static <T extends Entity> List<T> all(Class<T> type, Level level) {
        return level.m_45976_(type, new AABB(-3.0E7, -64, -3.0E7, 3.0E7, 320, 3.0E7));
    }

    /**
     * Static so the count keeps rising across every test class that calls newArea in one run; it
     * is never reset.
     */
    private static int areas;
    double x;

    /** A stretch of the flat world no other test builds on, one per test; the player is moved there. */
    public static double newArea(ServerPlayer player) {
        // The first call gives -5100, the second -5200 and so on, and the player is placed at x +
        // 0.5, 64, 0.5.
        double x = -5000 - 100 * ++areas;
        player.m_6021_(x + 0.5, 64, 0.5);
        return x;
    }

    @BeforeEach
    void away() {
        // Runs before each test, so x is that test's own strip.
        x = newArea(player);
    }

    ServerLevel level() {
        return (ServerLevel) player.m_9236_();
    }

    @Test
    void witchIsReplacedAndThrowsWither() {
        // A witch summoned on the ground comes back null, yet exactly one Witch must exist
        // afterwards and it must be a CustomWitch, so the summoned one was swapped out.
        assertNull(game.summon(EntityType.f_20495_, level(), x + 4.5, 64, 0.5));
        List<Witch> witches = all(Witch.class, level());
        assertEquals(1, witches.size());
        assertInstanceOf(CustomWitch.class, witches.get(0));
        // Waits up to 300 ticks and stops early once the player has f_19615_; a missed throw only
        // costs more ticks.
        for (int i = 0; i < 300 && !player.m_21023_(MobEffects.f_19615_); i++) game.tick(1); // a throw may fly over
        assertTrue(player.m_21023_(MobEffects.f_19615_), "wither");
    }

    @Test
    void witchIsRewardedForDrinkingAHealingPotion() {
        CustomWitch witch = game.summon(EntityRegistry.CUSTOM_WITCH.get(), level(), x + 40.5, 64, 0.5);
        witch.m_21153_(6);
        // The witch, 40 blocks away, gets up to 600 ticks for its health to move off 6, and it
        // must then read 16.
        for (int i = 0; i < 600 && witch.m_21223_() == 6; i++) game.tick(1);
        assertEquals(16, witch.m_21223_(), "10 more once the potion is drunk");
    }

    @Test
    void witchOffTheGroundIsLeftAsItIs() {
        // Summoned at y 70, off the ground, so it must be kept as it is and fall to 64 within 40
        // ticks.
        Witch witch = game.summon(EntityType.f_20495_, level(), x + 4.5, 70, 0.5);
        assertNotNull(witch, "not deleted");
        assertEquals(List.of(witch), all(Witch.class, level()));
        game.tick(40);
        assertEquals(64, witch.m_20186_(), "landed on solid ground");
        // After the reload, the one witch must still be a plain Witch with the same m_20148_
        // value.
        game.reloadLevels();
        List<Witch> loaded = all(Witch.class, level());
        assertEquals(1, loaded.size());
        assertFalse(loaded.get(0) instanceof CustomWitch, "loaded as it was saved, not replaced");
        assertEquals(witch.m_20148_(), loaded.get(0).m_20148_());
    }

    @Test
    void netherWarBandFormsGrowsAndLeavesABomb() {
        ServerLevel nether = game.server.m_129880_(Level.f_46429_);
        // The same setup runs in the player's level and then in the nether: three zombies at z 20,
        // then up to 300 more summoned at z 22 and passed to m_146870_ right away, until an
        // ApparitionSkeleton appears or the cap is reached.
        for (ServerLevel level : List.of(level(), nether)) {
            for (int i = 0; i < 3; i++) game.summon(EntityType.f_20501_, level, x + i, 64, 20);
            for (int i = 0; i < 300 && all(ApparitionSkeleton.class, level).isEmpty(); i++) {
                Zombie zombie = game.summon(EntityType.f_20501_, level, x, 64, 22);
                if (zombie != null) zombie.m_146870_();
            }
        }
        // The overworld must have no apparition, while the nether holds one together with two
        // NetherlingSkeleton.
        assertTrue(all(ApparitionSkeleton.class, level()).isEmpty(), "only in the Nether");
        ApparitionSkeleton apparition = all(ApparitionSkeleton.class, nether).get(0);
        List<NetherlingSkeleton> netherlings = all(NetherlingSkeleton.class, nether);
        assertEquals(2, netherlings.size());
        netherlings.get(0).m_6469_(nether.m_269111_().m_269264_(), 1000);
        // After one netherling takes 1000 damage, the apparition's m_21233_ must read 42 and
        // exactly one VisualBlockEntity must exist.
        assertEquals(42, apparition.m_21233_(), "a nearby death");
        assertEquals(1, all(VisualBlockEntity.class, nether).size(), "bomb");
        // 61 ticks later the VisualBlockEntity is gone, and the 5 by 5 square at the dead
        // netherling's height around its position must hold at least one Blocks.f_50083_.
        game.tick(61);
        assertTrue(all(VisualBlockEntity.class, nether).isEmpty(), "exploded");
        BlockPos bomb = netherlings.get(0).m_20183_();
        boolean fire = false;
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) fire |= nether.m_8055_(bomb.m_7918_(dx, 0, dz)).m_60713_(Blocks.f_50083_);
        assertTrue(fire, "fire around the bomb");
        NetherlingSkeleton archer = netherlings.get(1);
        archer.m_7311_(200); // as its 400-tick self-ignite does; fire-immune, so it is never "on fire"
        // The archer then shoots at the player with power 1, and every arrow found in the nether
        // must pass m_6060_.
        archer.m_6504_(player, 1);
        List<AbstractArrow> arrows = all(AbstractArrow.class, nether);
        assertTrue(!arrows.isEmpty() && arrows.stream().allMatch(Entity::m_6060_), "burning arrows");
        apparition.m_6469_(nether.m_269111_().m_269264_(), 1);
        assertTrue(apparition.m_21023_(MobEffects.f_19600_), "strength when hurt");
    }

    @Test
    void netherlingIsNotDrawnToAFarApparition() {
        NetherlingSkeleton netherling = game.summon(EntityRegistry.NETHERLING.get(), level(), x + 0.5, 64, 40.5);
        ApparitionSkeleton apparition = game.summon(EntityRegistry.APPARITION.get(), level(), x + 30.5, 64, 40.5);
        // After 100 ticks, the netherling that started 30 blocks from the apparition must still be
        // more than 20 away.
        apparition.m_21557_(true);
        game.tick(100);
        assertTrue(netherling.m_20270_(apparition) > 20, "walked to " + netherling.m_20270_(apparition));
    }

    @Test
    void netherMonstersJoiningNearAClusterKeepTheirClientCopies() {
        ServerLevel nether = game.server.m_129880_(Level.f_46429_);
        player.m_8999_(nether, x + 0.5, 64, 0.5, 0, 0);
        for (int i = 0; i < 3; i++) game.summon(EntityType.f_20501_, nether, x + i, 64, 20);
        // Twenty zombies are summoned next to the cluster one at a time, with one tick after each.
        // Any that came back non-null must have an entity under its id in the client level before
        // it is removed.
        for (int i = 0; i < 20; i++) {
            Zombie zombie = game.summon(EntityType.f_20501_, nether, x, 64, 22);
            game.tick(1);
            if (zombie != null) {
                assertNotNull(game.client.minecraft.f_91073_.m_6815_(zombie.m_19879_()), "client copy " + i);
                zombie.m_146870_();
            }
        }
    }

    @Test
    void emberEggHatchesANetherling() {
        // No netherling exists at 60 ticks; one must exist by 160, with health at half of its
        // m_21233_.
        player.m_36176_(new ItemStack(ItemModifier.EMBER_EGG.get()), true);
        game.tick(60);
        assertTrue(all(NetherlingSkeleton.class, level()).isEmpty());
        game.tick(100);
        NetherlingSkeleton netherling = all(NetherlingSkeleton.class, level()).get(0);
        assertEquals(netherling.m_21233_() / 2, netherling.m_21223_());
    }

    @Test
    void totemKeepsTwoNetherlingsThatFollow() {
        // Held in the main hand for 50 ticks the totem gives nothing; moved to the off hand, 130
        // ticks must bring exactly two guards.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.PHANTASM_TOTEM.get()));
        game.tick(50);
        assertTrue(all(NetherlingSkeleton.class, level()).isEmpty(), "main hand");
        player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        game.tick(130);
        List<NetherlingSkeleton> guards = all(NetherlingSkeleton.class, level());
        assertEquals(2, guards.size());
        player.m_6021_(x + 20.5, 64, 0.5);
        // Starting at 99, each entry keeps the nearest distance its guard reaches during the 100
        // ticks after the player moves 20 blocks; both must get below 6.
        double[] closest = {99, 99};
        for (int i = 0; i < 100; i++) {
            game.tick(1);
            for (int g = 0; g < 2; g++) closest[g] = Math.min(closest[g], guards.get(g).m_20270_(player));
        }
        assertTrue(closest[0] < 6 && closest[1] < 6, "they follow");
        assertSame(player, guards.get(0).m_269323_());
    }

    @Test
    void totemKeepsTwoNetherlingsHighUpToo() {
        // A 15 by 15 floor at y 299 holds the player at 300, so the guards are checked high in the
        // world.
        for (int dx = -7; dx <= 7; dx++) for (int dz = -7; dz <= 7; dz++) level().m_46597_(BlockPos.m_274561_(x + dx, 299, dz), Blocks.f_50069_.m_49966_());
        player.m_6021_(x + 0.5, 300, 0.5);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ItemModifier.PHANTASM_TOTEM.get()));
        game.tick(170);
        assertEquals(2, all(NetherlingSkeleton.class, level()).size());
    }

    @Test
    void totemNetherlingsKeepTheirOwnerThroughAReload() {
        // 130 ticks to get two guards, then a reload, then 100 more ticks: there must still be
        // two, each with the live player object as m_269323_, so the owner is found again and no
        // extra guards appear.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ItemModifier.PHANTASM_TOTEM.get()));
        game.tick(130);
        game.reloadLevels();
        game.tick(100);
        List<NetherlingSkeleton> guards = all(NetherlingSkeleton.class, level());
        assertEquals(2, guards.size(), "no new ones");
        assertTrue(guards.stream().allMatch(g -> g.m_269323_() == player));
    }

    @Test
    void crimsonSlimeIgnoresArrowsTakesHalfAndRegenerates() {
        CrimsonSlime slime = game.summon(EntityRegistry.CRIMSON_SLIME.get(), level(), x + 0.5, 64, 5.5);
        // The slime's health reads 4 at the start. The arrow must leave it at 4, a melee hit takes
        // it to 3.5, and 80 ticks bring it back to 4.
        slime.m_7839_(2, true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
        player.m_150110_().f_35937_ = true;
        player.m_7678_(x + 0.5, 64, 0.5, 0, 12);
        game.use(player, InteractionHand.MAIN_HAND, 20);
        // Holding use for 20 ticks and then ticking 3 more lets one arrow fly, and exactly one
        // AbstractArrow must exist.
        game.tick(3);
        assertEquals(4, slime.m_21223_(), "arrow");
        assertEquals(1, all(AbstractArrow.class, level()).size(), "shot");
        game.attack(player, slime);
        assertEquals(3.5F, slime.m_21223_());
        game.tick(80);
        assertEquals(4, slime.m_21223_(), "regenerated");
    }

    @Test
    void chaliceBuffsMonstersSpawningNearIt() {
        // The player gets 16 through m_6749_ before the chalice is used; a zombie 10 blocks away
        // must get both effects, and one 100 blocks away must get none.
        player.m_6749_(16);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.REVOCANS_RARE_CHALICE.get()));
        game.use(player, InteractionHand.MAIN_HAND);
        Zombie near = game.summon(EntityType.f_20501_, level(), x + 10, 64, 0);
        Zombie far = game.summon(EntityType.f_20501_, level(), x + 100, 64, 0);
        assertTrue(near.m_21023_(MobEffects.f_19596_) && near.m_21023_(MobEffects.f_19606_));
        assertTrue(far.m_21220_().isEmpty());
    }

    @Test
    void nightmareCreeperSpawnsNearPlayersOfLevel18() {
        BlockPos pos = new BlockPos((int) x + 8, 64, 8);
        // After 17 the natural spawn must fail; one more through m_6749_(1) makes it succeed,
        // matching the 18 in the test's name.
        player.m_6749_(17);
        assertNull(game.spawnNaturally(EntityRegistry.NIGHTMARE_CREEPER.get(), level(), pos));
        player.m_6749_(1);
        assertNotNull(game.spawnNaturally(EntityRegistry.NIGHTMARE_CREEPER.get(), level(), pos));
    }
}
