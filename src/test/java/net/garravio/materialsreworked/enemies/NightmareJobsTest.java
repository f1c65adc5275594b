/*
 * Tests the nightmare mobs in the strip of world that MobJobsTest.newArea gives each test: the
 * maremite that attaches to a host monster, the nightmare creeper and the minions it calls, its
 * blast, and what a player keeps after a minion kills them. minions picks the monsters whose
 * m_19880_ set holds nightmare_minion. The last two tests share killedByAMinion. The second one
 * passes this class and the player's name to restart, main receives that name as args[0], and the
 * test searches the printed line.
 */
package net.garravio.materialsreworked.enemies;

import static net.garravio.materialsreworked.enemies.MobJobsTest.all;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** E6-E9: maremite, nightmare creeper minions and immunity, nightmare blast, inventory kept on a nightmare death. */
class NightmareJobsTest extends GameTest {
    double x;

    @BeforeEach
    void away() {
        x = MobJobsTest.newArea(player);
    }

    ServerLevel level() {
        return (ServerLevel) player.m_9236_();
    }

    List<Monster> minions() {
        return all(Monster.class, level()).stream().filter(m -> m.m_19880_().contains("nightmare_minion")).toList();
    }

    @Test
    void maremiteAttachesToAMonsterAndDetachesOnItsDeath() {
        // The host zombie stands 1 block from the mite. After 12 ticks the mite is attached and
        // the zombie's m_21233_ reads 40, double the 20 that the far zombie in the blast test
        // keeps.
        Zombie host = game.summon(EntityType.f_20501_, level(), x + 60.5, 64, 0.5);
        Maremite mite = game.summon(EntityRegistry.MAREMITE.get(), level(), x + 61.5, 64, 0.5);
        game.tick(12);
        assertTrue(mite.hasHost());
        assertEquals(40, host.m_21233_(), "doubled");
        // m_6469_ returns false, so damage to an attached mite does not land.
        assertFalse(mite.m_6469_(level().m_269111_().m_269264_(), 5), "hidden in its host");
        host.m_6469_(level().m_269111_().m_269264_(), 1000);
        // Two ticks after the host's death, the mite must be free and still alive.
        game.tick(2);
        assertFalse(mite.hasHost());
        assertTrue(mite.m_6084_());
    }

    @Test
    void twoMaremitesOnOneHostDoubleItOnce() {
        Zombie host = game.summon(EntityType.f_20501_, level(), x + 60.5, 64, 0.5);
        Maremite first = game.summon(EntityRegistry.MAREMITE.get(), level(), x + 61.5, 64, 0.5);
        Maremite second = game.summon(EntityRegistry.MAREMITE.get(), level(), x + 59.5, 64, 0.5);
        // One mite stands on each side. Both attach, but the host reads 40 and not 80, so the
        // doubling is applied once per host.
        game.tick(12);
        assertTrue(first.hasHost() && second.hasHost());
        assertEquals(40, host.m_21233_());
    }

    @Test
    void maremiteFindsItsHostAgainAfterAReload() {
        Zombie host = game.summon(EntityType.f_20501_, level(), x + 60.5, 64, 0.5);
        Maremite mite = game.summon(EntityRegistry.MAREMITE.get(), level(), x + 61.5, 64, 0.5);
        game.tick(12);
        game.reloadLevels();
        // After the reload the entities are new objects, so they are looked up again by m_20148_
        // and cast back.
        Zombie hostBack = (Zombie) level().m_8791_(host.m_20148_());
        Maremite miteBack = (Maremite) level().m_8791_(mite.m_20148_());
        // Moving the host 10 blocks and ticking once shows the reattached mite following it to
        // exactly x + 50.5.
        hostBack.m_6021_(x + 50.5, 64, 0.5);
        game.tick(1);
        assertTrue(miteBack.hasHost());
        assertEquals(x + 50.5, miteBack.m_20185_(), "it rides its host");
        hostBack.m_6469_(level().m_269111_().m_269264_(), 1000);
        game.tick(2);
        assertFalse(miteBack.hasHost());
    }

    @Test
    void nightmareCreeperSummonsMinionsAndIsImmuneWhileTheyLive() {
        NightmareCreeper creeper = null;
        // Up to 20 creepers are tried until a CustomWitch is among the minions. Each retry first
        // removes the previous creeper and its minions, then waits up to 60 ticks for the new
        // creeper to pick a target.
        for (int n = 0; n < 20 && all(CustomWitch.class, level()).isEmpty(); n++) { // until a witch is among the minions
            if (creeper != null) {
                creeper.m_146870_();
                minions().forEach(Monster::m_146870_);
            }
            creeper = game.summon(EntityRegistry.NIGHTMARE_CREEPER.get(), level(), x + 0.5, 64, 10.5);
            for (int i = 0; i < 60 && creeper.m_5448_() == null; i++) game.tick(1);
        }
        // With a witch among them there must still be exactly 3 minions, each one targeting the
        // player.
        assertEquals(3, minions().size(), "a witch minion stays the creeper's own");
        minions().forEach(m -> assertSame(player, m.m_5448_()));
        game.tick(1);
        assertTrue(creeper.m_7090_(), "powered");
        // game.attack returns false while any minion lives; once all three take 1000 damage and a
        // tick passes, the attack lands.
        assertFalse(game.attack(player, creeper));
        minions().forEach(m -> m.m_6469_(level().m_269111_().m_269264_(), 1000));
        game.tick(1);
        assertTrue(game.attack(player, creeper));
    }

    @Test
    void nightmareBlastDoublesNearbyMonstersHealth() {
        // The player's f_22276_ and health go to 200 so the test can rely on the player lasting
        // through the blast.
        player.m_21051_(Attributes.f_22276_).m_22100_(200);
        player.m_21153_(200);
        game.summon(EntityRegistry.NIGHTMARE_CREEPER.get(), level(), x + 0.5, 64, 2.5);
        Zombie near = game.summon(EntityType.f_20501_, level(), x + 3.5, 64, 2.5);
        Zombie far = game.summon(EntityType.f_20501_, level(), x + 0.5, 64, 30.5);
        // Ticks until no NightmareCreeper remains, at most 100. The zombie 3 blocks away must read
        // 40, and the one about 28 blocks away keeps 20.
        for (int i = 0; i < 100 && all(NightmareCreeper.class, level()).size() > 0; i++) game.tick(1);
        assertTrue(all(NightmareCreeper.class, level()).isEmpty(), "exploded");
        assertEquals(40, near.m_21233_());
        assertEquals(20, far.m_21233_());
    }

    @Test
    void nightmareBlastsDoubleAMonstersHealthOnlyOnce() {
        player.m_21051_(Attributes.f_22276_).m_22100_(200);
        player.m_21153_(200);
        Zombie near = game.summon(EntityType.f_20501_, level(), x - 1.5, 64, 0.5);
        // Both of this zombie's numbers are set to 100, so after two blasts it must be alive at
        // 200 and not 400.
        near.m_21557_(true);
        near.m_21051_(Attributes.f_22276_).m_22100_(100);
        near.m_21153_(100);
        for (int blast = 0; blast < 2; blast++) {
            game.summon(EntityRegistry.NIGHTMARE_CREEPER.get(), level(), x + 0.5, 64, 2.5);
            for (int i = 0; i < 100 && all(NightmareCreeper.class, level()).size() > 0; i++) game.tick(1);
        }
        assertTrue(near.m_6084_());
        assertEquals(200, near.m_21233_());
    }

    private void killedByAMinion() {
        // Five of Items.f_42415_ go into slot 0 and health drops to 1, so any minion hit is
        // expected to kill.
        player.m_150109_().m_36054_(new ItemStack(Items.f_42415_, 5));
        player.m_21153_(1);
        NightmareCreeper creeper = game.summon(EntityRegistry.NIGHTMARE_CREEPER.get(), level(), x + 0.5, 64, 12.5);
        for (int i = 0; i < 60 && creeper.m_5448_() == null; i++) game.tick(1);
        creeper.m_146870_(); // only its minions are left to kill
        // Waits up to 300 ticks for the player to die. The killer that m_21188_ records must carry
        // the minion tag, and no ItemEntity may be lying in the level.
        for (int i = 0; i < 300 && player.m_6084_(); i++) game.tick(1);
        assertTrue(player.m_21188_().m_19880_().contains("nightmare_minion"), "killed by a minion");
        assertTrue(all(ItemEntity.class, level()).isEmpty(), "no drops");
    }

    @Test
    void deathByAMinionKeepsTheInventory() {
        killedByAMinion();
        ServerPlayer respawned = game.respawn(player);
        // The respawned player's slot 0 must still hold all 5.
        assertEquals(5, respawned.m_150109_().m_8020_(0).m_41613_());
    }

    @Test
    void deathByAMinionKeepsTheInventoryOverAServerStop() throws Exception {
        killedByAMinion();
        // The other process's output must contain the line main prints, with 5 as the count.
        String restarted = restart(NightmareJobsTest.class, player.m_7755_().getString());
        assertTrue(restarted.contains("respawned: 5 diamonds"), restarted);
    }

    /** The restarted game of the case above: the dead player logs back in and respawns. */
    public static void main(String[] args) {
        // Logging the name back in and respawning must find the 5 kept in slot 0 across the stop;
        // System.exit ends the process once it has printed.
        ServerPlayer back = game.respawn(game.login(args[0]));
        System.out.println("respawned: " + back.m_150109_().m_8020_(0).m_41613_() + " diamonds");
        System.exit(0);
    }
}
