/*
 * Checks two arrow items end to end: each test moves the shared test player to its own far-west
 * column, has it fully draw a bow loaded with one arrow and release, then ticks the game and reads
 * the level back. The sprout arrow must leave walkable hyphae on z 1 to 12 but none in the
 * shooter's block. The warped arrow must make a mob vanish and return exactly 160 ticks later as
 * the same entity, in place, still hurt and armed, unless the arrow killed it.
 */
package net.garravio.materialsreworked.weapons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ArrowJobsTest extends GameTest {
    /** The player at (x, 64, 0.5) looking south (+z) draws a bow fully with these arrows and lets go. */
    void shoot(int x, ItemStack arrows) {
        // The arrow flies along column x, whose centre is x + 0.5; each test uses a different x so
        // its blocks and mobs stay apart from the others'.
        player.m_6021_(x + 0.5, 64, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
        player.m_150109_().m_36054_(arrows);
        game.use(player, InteractionHand.MAIN_HAND, 20);
    }

    @Test
    void sproutArrowLaysAWalkableHyphaePathAlongItsFlight() {
        ServerLevel level = game.server.m_129783_();
        shoot(-3000, new ItemStack(ItemModifier.SPROUT_ARROW.get()));
        game.tick(10);
        for (int z = 1; z <= 12; z++) {
            assertEquals(Blocks.f_50697_, level.m_8055_(new BlockPos(-3000, 64, z)).m_60734_(), "hyphae at z=" + z);
        }
        assertTrue(level.m_8055_(new BlockPos(-3000, 64, 6)).m_280296_(), "walkable");
        assertTrue(level.m_8055_(new BlockPos(-3000, 64, 0)).m_60795_(), "none in the shooter's own block");
    }

    @Test
    void warpedArrowSendsAMobAwayFor160Ticks() {
        ServerLevel level = game.server.m_129783_();
        // x -4000.5 is the centre of column -4001, which is the shooter's column, so the zombie
        // stands in the arrow's path at z 6.5.
        Zombie zombie = game.summon(EntityType.f_20501_, level, -4000.5, 64, 6.5);
        zombie.m_21557_(true);
        zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        shoot(-4001, new ItemStack(ItemModifier.WARPED_ARROW.get()));
        // This runs at most five single ticks and stops on the first tick the zombie is gone, so
        // the tick count read next marks when it left.
        for (int t = 0; t < 5 && !zombie.m_213877_(); t++) game.tick(1);
        assertTrue(zombie.m_213877_(), "warped away");
        long gone = game.server.m_129921_();
        AABB spot = new AABB(zombie.m_20183_()).m_82400_(1);
        while (level.m_45976_(Zombie.class, spot).isEmpty() && game.server.m_129921_() < gone + 200) game.tick(1);
        // The loop above waits for a zombie in the box and gives up after 200 ticks; with gone at
        // 1000, the zombie must reappear at tick 1160 exactly, neither earlier nor later.
        assertEquals(gone + 160, game.server.m_129921_(), "back after 160 ticks");
        Zombie back = level.m_45976_(Zombie.class, spot).get(0);
        assertEquals(0, zombie.m_20182_().m_82557_(back.m_20182_()), 1e-9, "same spot");
        assertEquals(zombie.m_21223_(), back.m_21223_());
        assertTrue(back.m_21223_() < 20, "kept the arrow's damage");
        assertEquals(zombie.m_20148_(), back.m_20148_(), "the same mob, not a fresh one");
        assertTrue(back.m_21205_().m_150930_(Items.f_42383_), "still holding its sword");
    }

    @Test
    void aMobTheWarpedArrowKillsStaysDead() {
        ServerLevel level = game.server.m_129783_();
        Zombie zombie = game.summon(EntityType.f_20501_, level, -4100.5, 64, 6.5);
        zombie.m_21557_(true);
        zombie.m_21153_(1);
        shoot(-4101, new ItemStack(ItemModifier.WARPED_ARROW.get()));
        for (int t = 0; t < 5 && !zombie.m_21224_(); t++) game.tick(1);
        assertTrue(zombie.m_21224_(), "killed");
        // 165 ticks is 5 more than the 160-tick return time the previous test checks.
        game.tick(165);
        assertEquals(List.of(), level.m_45976_(Zombie.class, new AABB(zombie.m_20183_()).m_82400_(1)), "nothing comes back");
    }
}
