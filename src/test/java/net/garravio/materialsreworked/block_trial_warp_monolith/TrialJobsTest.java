/*
 * Tests the TrialManager trial that starts when warp ore is broken in the nether with the
 * DREADMIRE pickaxe. start builds that setup at a chosen x, so each test works on its own ground.
 * mobs counts WarpfulEnderman within the box around the trial center whose persistent data holds
 * the TrialEntity key. The tests step 200 ticks between waves up to wave three and cover success
 * when every trial mob dies, failure on the player's death, players pushed in and outsiders pushed
 * out, and a trial restored after reloadLevels with its wave timer intact.
 */
package net.garravio.materialsreworked.block_trial_warp_monolith;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class TrialJobsTest extends GameTest {
    /**
     * Set by start, and reassigned after reloadLevels in the save test so that later lookups use
     * the level fetched afresh.
     */
    ServerLevel nether;

    /** K3: the player breaks petrified warp ore in the nether at (x, 64, 4) while standing at (x, 64, 0). */
    TrialManager.ActiveTrial start(int x) {
        nether = game.server.m_129880_(Level.f_46429_);
        player.m_8999_(nether, x + 0.5, 64, 0.5, 0, 0);
        BlockPos ore = new BlockPos(x, 64, 4);
        nether.m_46597_(ore, ModBlocks.WARP_LODE_ORE_BLOCK.get().m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.DREADMIRE_PICKAXE.get()));
        assertTrue(game.breakBlock(player, ore));
        // The trial is picked by a center equal to the broken ore's position, so the distinct x
        // values keep a test from picking up another test's trial; orElseThrow fails the test when
        // breaking the ore started none.
        return TrialManager.getActiveTrials(Level.f_46429_).stream().filter(t -> t.getCenter().equals(ore)).findFirst().orElseThrow();
    }

    List<WarpfulEnderman> mobs(TrialManager.ActiveTrial trial) {
        // Only entities with the TrialEntity key count, so a WarpfulEnderman the test summons on
        // its own is left out of every tally.
        return nether.m_45976_(WarpfulEnderman.class, new AABB(trial.getCenter()).m_82400_(40))
                .stream().filter(e -> e.getPersistentData().m_128441_("TrialEntity")).toList();
    }

    @Test
    void wavesComeAndKillingTheLastEndsWithSuccess() {
        TrialManager.ActiveTrial trial = start(1000);
        player.m_150110_().f_35937_ = true; // the endermen cannot hurt or target a creative player
        // Breaking the ore brings a first wave of 6 at once.
        assertEquals(6, mobs(trial).size());
        game.tick(1);
        // After one tick the bar reads 6 of 6 with 9 seconds to go. Each later wave adds 3 when
        // nothing is killed: 6, then 9, then 12 after two steps of 200 ticks.
        assertEquals("Warpfulmen: 6/6 | Next Wave: 9s", trial.bossEvent.m_18861_().getString());
        assertTrue(trial.bossEvent.m_8324_().contains(player));
        game.tick(200);
        assertEquals(9, mobs(trial).size());
        game.tick(200);
        assertEquals(12, mobs(trial).size());
        // currentWave counts from 1, so the third wave reads 3.
        assertEquals(3, trial.currentWave);
        // 16 * 16 * 3 = 768 is the limit that each mob's m_123331_ value against the center must
        // not exceed.
        mobs(trial).forEach(m -> assertTrue(trial.getCenter().m_123331_(m.m_20183_()) <= 16 * 16 * 3, "kept inside"));
        // Set to 1000 before the attacks so that one attack per mob is expected to finish it,
        // which the next check requires.
        player.m_21051_(Attributes.f_22281_).m_22100_(1000);
        mobs(trial).forEach(m -> game.attack(player, m));
        assertTrue(mobs(trial).stream().noneMatch(WarpfulEnderman::m_6084_));
        // Killing the last mob must drop the trial from the active list, clear isActive and leave
        // the boss bar with no players.
        assertFalse(TrialManager.getActiveTrials(Level.f_46429_).contains(trial), "ended");
        assertFalse(trial.isActive);
        assertTrue(trial.bossEvent.m_8324_().isEmpty());
    }

    @Test
    void aWaveKilledBeforeTheNextComesLeavesTheTrialRunning() {
        TrialManager.ActiveTrial trial = start(1500);
        player.m_150110_().f_35937_ = true;
        player.m_21051_(Attributes.f_22281_).m_22100_(1000);
        // Waves 1 and 2 are each cleared early. Clearing one must not end the trial, and the next
        // 200 ticks must bring exactly 3 fresh mobs with the bar visible again.
        for (int wave = 1; wave < 3; wave++) {
            mobs(trial).forEach(m -> game.attack(player, m));
            assertTrue(TrialManager.getActiveTrials(Level.f_46429_).contains(trial), "wave " + wave + " killed, still running");
            game.tick(200);
            assertEquals(3, mobs(trial).size(), "the next wave comes");
            assertTrue(trial.bossEvent.m_8323_(), "its bar is shown");
        }
        // Only clearing the third wave ends the trial.
        mobs(trial).forEach(m -> game.attack(player, m));
        assertFalse(TrialManager.getActiveTrials(Level.f_46429_).contains(trial), "the last wave killed ends it");
        assertFalse(trial.isActive);
    }

    @Test
    void playersAreKeptInAndOthersOutAndTheLastDeathFails() {
        TrialManager.ActiveTrial trial = start(2000);
        game.tick(1);
        // The player is moved 40 blocks out from x + 0.5. After one tick they must be back below
        // 2015, within 15 of the center's x, with the ritual message as the latest chat line.
        player.m_6021_(2040.5, 64, 0.5);
        game.tick(1);
        assertTrue(player.m_20185_() < 2015, "pushed back in");
        assertEquals("The Ritual pushes all living souls back in", player.messages.get(player.messages.size() - 1).getString());
        // A mob summoned near the center lacks the TrialEntity key, so it counts as an outsider
        // and must end up beyond 2016.
        WarpfulEnderman stranger = game.summon(EntityRegistry.WARPFULMAN.get(), nether, 2003.5, 64, 4.5);
        game.tick(1);
        assertTrue(stranger.m_20185_() > 2016, "an outsider is pushed out");
        // The 1000 damage is meant to kill the only player present; the trial then has to fail and
        // every tagged mob must be removed.
        player.m_6469_(nether.m_269111_().m_269264_(), 1000);
        assertFalse(TrialManager.getActiveTrials(Level.f_46429_).contains(trial), "failed");
        assertTrue(mobs(trial).stream().allMatch(WarpfulEnderman::m_213877_), "trial mobs removed");
    }

    @Test
    void aRunningTrialSurvivesSaveAndReload() {
        TrialManager.ActiveTrial trial = start(3000);
        player.m_150110_().f_35937_ = true;
        // After 50 ticks of wave one, the saved timer must read 200 - 50 = 150, so the countdown
        // is kept in ticks across the save.
        game.tick(50);
        game.reloadLevels();
        nether = game.server.m_129880_(Level.f_46429_);
        // After the reload, a different ActiveTrial object with the same trial id must exist; t !=
        // trial makes sure the one found is the restored copy and not the old instance.
        TrialManager.ActiveTrial back = TrialManager.getActiveTrials(Level.f_46429_).stream()
                .filter(t -> t.getTrialId().equals(trial.getTrialId()) && t != trial).findFirst().orElseThrow();
        assertEquals(trial.getCenter(), back.getCenter());
        assertEquals(1, back.currentWave);
        assertEquals(150, back.timeToNextWave);
        // 150 more ticks reach the second wave: the 6 restored mobs plus 3 new ones give 9, which
        // only works if the saved mobs are found again by their key.
        game.tick(150);
        assertEquals(9, mobs(back).size(), "the next wave comes on time, the stored mobs are back");
        assertTrue(back.bossEvent.m_18861_().getString().startsWith("Warpfulmen: 9/9"), back.bossEvent.m_18861_().getString());
    }
}
