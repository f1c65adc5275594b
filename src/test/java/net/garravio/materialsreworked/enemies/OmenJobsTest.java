/*
 * Tests the omen mobs OmenGolem, OmenWatcher, Veiler and Void, each in its own strip from
 * MobJobsTest.newArea with the player at x + 0.5, 64, 0.5. Most checks read the player's health or
 * f_36078_ before and after ticks, or whether m_6469_ and game.attack report a hit.
 */
package net.garravio.materialsreworked.enemies;

import static net.garravio.materialsreworked.enemies.MobJobsTest.all;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** E10-E13: omen golem, omen watcher, veiler, void. */
class OmenJobsTest extends GameTest {
    double x;

    @BeforeEach
    void away() {
        x = MobJobsTest.newArea(player);
    }

    ServerLevel level() {
        return (ServerLevel) player.m_9236_();
    }

    @Test
    void omenGolemAuraSpeedAndOnlyPlayersMayFightIt() {
        OmenGolem golem = game.summon(EntityRegistry.OMEN_GOLEM.get(), level(), x + 4.0, 64, 0.5);
        game.tick(5);
        // After 5 ticks near the golem, the player's health must read 18.
        assertEquals(18, player.m_21223_(), "aura");
        Zombie zombie = game.summon(EntityType.f_20501_, level(), x + 6.0, 64, 0.5);
        // The zombie's m_6710_ with the golem must not hold: its target stays null, and damage it
        // deals to the golem returns false.
        zombie.m_6710_(golem);
        assertNull(zombie.m_5448_(), "no mob targets it");
        assertFalse(golem.m_6469_(level().m_269111_().m_269333_(zombie), 10));
        assertFalse(golem.m_21023_(MobEffects.f_19596_));
        // A player hit of 63 lands, and one tick later the golem must have f_19596_, which the
        // test's name ties to half health.
        assertTrue(golem.m_6469_(level().m_269111_().m_269075_(player), 63));
        game.tick(1);
        assertTrue(golem.m_21023_(MobEffects.f_19596_), "faster at half health");
    }

    @Test
    void omenGolemWalksTowardItsPlayerTarget() {
        OmenGolem golem = game.summon(EntityRegistry.OMEN_GOLEM.get(), level(), x + 12.0, 64, 0.5);
        // Removes every wrapped goal that is a MeleeAttackGoal and keeps the rest. The golem
        // starts 12 blocks away and, after 10 ticks, must target the player and stand below x +
        // 11.
        golem.f_21345_.m_148105_().removeIf(g -> g.m_26015_() instanceof MeleeAttackGoal); // as when no melee path is found
        game.tick(10);
        assertSame(player, golem.m_5448_());
        assertTrue(golem.m_20185_() < x + 11.0, "toward the player, not the world's origin");
    }

    @Test
    void omenGolemKeepsStageTwoAsItWasThroughAReload() {
        OmenGolem golem = game.summon(EntityRegistry.OMEN_GOLEM.get(), level(), x + 10.0, 64, 0.5);
        // The 63 damage plus one tick puts the golem in its second stage. After the reload, the
        // copy found by m_20148_ must still have f_19596_ with m_19564_ of 2, and neither f_19606_
        // nor f_19607_.
        golem.m_6469_(level().m_269111_().m_269075_(player), 63);
        game.tick(1);
        game.reloadLevels();
        OmenGolem back = (OmenGolem) level().m_8791_(golem.m_20148_());
        assertEquals(2, back.m_21124_(MobEffects.f_19596_).m_19564_(), "the same speed");
        assertFalse(back.m_21023_(MobEffects.f_19606_) || back.m_21023_(MobEffects.f_19607_), "no resistances");
    }

    @Test
    void omenWatcherChargesThenItsBottleHealsIt() {
        OmenWatcher watcher = game.summon(EntityRegistry.OMEN_WATCHER.get(), level(), x + 0.5, 64, 6.5);
        // After 30 damage, up to 300 ticks pass until health is back at 40. At some tick the
        // watcher must be charging while an OmenFireProjectile exists, and the player must end
        // below 20 health.
        watcher.m_6469_(level().m_269111_().m_269264_(), 30);
        boolean charged = false;
        for (int i = 0; i < 300 && watcher.m_21223_() < 40; i++) {
            game.tick(1);
            charged |= watcher.isCharging() && !all(OmenFireProjectile.class, level()).isEmpty();
        }
        assertTrue(charged, "fire charged first");
        assertEquals(40, watcher.m_21223_(), "healed by the bottle hit");
        assertTrue(player.m_21223_() < 20);
    }

    @Test
    void veilerAoeDrainsFiveLevelsOrKills() {
        ServerPlayer poor = game.login("Veiled");
        poor.m_6021_(x + 0.5, 64, 6.5);
        player.m_6749_(7);
        poor.m_6749_(4);
        Veiler veiler = game.summon(EntityRegistry.VEILER.get(), level(), x + 0.5, 64, 3.5);
        boolean open = false, aoe = false, shot = false;
        // before holds the level at the start of each tick, beginning at 7, so a drop of 5 marks
        // the area attack and a drop of 2 marks a bullet; the loop stops once both have been seen.
        for (int i = 0, before = 7; i < 300 && !(aoe && shot); i++, before = player.f_36078_) {
            game.tick(1);
            open |= veiler.getPeekAmount() == 100;
            aoe |= before - player.f_36078_ == 5;
            shot |= before - player.f_36078_ == 2;
        }
        assertTrue(open, "the shell opens while targeting");
        assertTrue(aoe, "the AoE took 5 levels");
        assertTrue(shot, "a bullet took 2 levels");
        // The second player, who had only 4, must be dead.
        assertFalse(poor.m_6084_(), "below 5 levels the AoE kills");
    }

    @Test
    void veilerAoeComesBackOnlyAfterItsCooldown() {
        player.m_6749_(200);
        game.summon(EntityRegistry.VEILER.get(), level(), x + 0.5, 64, 3.5);
        List<Integer> aoes = new ArrayList<>();
        // Records the loop index of each drop of 5, up to two of them; the gap between them must
        // be at least 140 + 30 = 170 ticks.
        for (int i = 0, before = 200; i < 500 && aoes.size() < 2; i++, before = player.f_36078_) {
            player.m_6021_(x + 0.5, 64, 0.5); // holds its ground against the bullets' knockback
            game.tick(1);
            if (before - player.f_36078_ == 5) aoes.add(i);
        }
        assertEquals(2, aoes.size());
        assertTrue(aoes.get(1) - aoes.get(0) >= 140 + 30, "cooldown, then the 30-tick charge: " + aoes);
    }

    @Test
    void voidOrbCagesThePlayerAndTakesThreeLevels() {
        player.m_6749_(5);
        Void voidMob = game.summon(EntityRegistry.VOID.get(), level(), x + 0.5, 64, 7.5);
        // Waits up to 300 ticks for the 5 to change. It must end at 2, and the five listed blocks
        // around and above the player must be soul glass.
        for (int i = 0; i < 300 && player.f_36078_ == 5; i++) game.tick(1);
        assertEquals(2, player.f_36078_);
        BlockPos at = player.m_20183_();
        for (BlockPos glass : new BlockPos[] {at.m_7918_(1, 0, 0), at.m_7918_(-1, 1, 0), at.m_7918_(0, 0, 1), at.m_7918_(0, 1, -1), at.m_7918_(0, 2, 0)}) {
            assertTrue(level().m_8055_(glass).m_60713_(ModBlocks.SOUL_GLASS_BLOCK.get()), glass.toString());
        }
        // A zombie 3 blocks from the Void makes the attack fail, and once the zombie is removed
        // the attack lands.
        Zombie zombie = game.summon(EntityType.f_20501_, level(), voidMob.m_20185_() + 3, 64, voidMob.m_20189_());
        assertFalse(game.attack(player, voidMob), "invulnerable near monsters");
        zombie.m_146870_();
        assertTrue(game.attack(player, voidMob));
    }

    @Test
    void voidRisesTowardATargetAboveIt() {
        // A block at y 69 holds the player at 70, six above the Void's spawn height. After 40
        // ticks the Void must target the player and be above 64.5.
        level().m_46597_(BlockPos.m_274561_(x + 0.5, 69, 0.5), Blocks.f_50069_.m_49966_());
        player.m_6021_(x + 0.5, 70, 0.5);
        Void voidMob = game.summon(EntityRegistry.VOID.get(), level(), x + 0.5, 64, 7.5);
        game.tick(40);
        assertEquals(player, voidMob.m_5448_());
        assertTrue(voidMob.m_20186_() > 64.5, "rose to " + voidMob.m_20186_());
    }

    @Test
    void voidNearMonstersStillDiesToTheKillCommand() {
        Void voidMob = game.summon(EntityRegistry.VOID.get(), level(), x + 0.5, 64, 7.5);
        game.summon(EntityType.f_20501_, level(), x + 3.5, 64, 7.5);
        // Even with a zombie 3 blocks away, game.kill must leave m_21224_ true.
        game.kill(voidMob);
        assertTrue(voidMob.m_21224_());
    }
}
