/*
 * Checks that a player standing on Blocks.f_50697_, set at the position named below, takes no
 * knockback from another player's attack, that this still holds 50 ticks after the block is
 * swapped, and that it is gone by 65 ticks.
 */
package net.garravio.materialsreworked.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.garravio.materialsreworked.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CrimsonHyphaeTest extends GameTest {
    @Test
    void noKnockbackOnHyphaeAnd60TicksAfter() {
        BlockPos below = player.m_20183_().m_7495_();
        player.m_9236_().m_46597_(below, Blocks.f_50697_.m_49966_());
        ServerPlayer foe = game.login("Foe");
        foe.m_6021_(0.5, 64, 2);
        game.tick(1);
        game.attack(foe, player);
        // f_82481_ of the motion stays 0 while on the block. The foe stands at z = 2, so a landed
        // hit pushes toward negative z, as the last check expects.
        assertEquals(0, player.m_20184_().f_82481_, "on hyphae");
        player.m_9236_().m_46597_(below, Blocks.f_50069_.m_49966_());
        // Ticks of 50 and then 15 add up to 65, bracketing the 60 ticks in the test's name.
        game.tick(50);
        game.attack(foe, player);
        assertEquals(0, player.m_20184_().f_82481_, "50 ticks after");
        game.tick(15);
        game.attack(foe, player);
        assertTrue(player.m_20184_().f_82481_ < 0, "65 ticks after");
    }
}
