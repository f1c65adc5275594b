/*
 * Drives a Warpful Enderman summoned beside a player through the game's tick loop, and checks its
 * attacks by polling world state after each tick. summonNearPlayer fills the shared level and box
 * fields, so each test calls it before it queries any entities. Every entity search is limited to
 * that box. The first test stops once all four flags have been seen or 3000 ticks have passed. The
 * second test watches a held warp block vanish after its target dies. The third counts distinct
 * blocks, distinct orbs and new invisibility onsets over 1200 ticks.
 */
package net.garravio.materialsreworked.enemysummons;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.MobJobsTest;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.RawAnimation;

/** E14: the Warpful Enderman's invisibility strike, glow-ink orb and warp-block throw, and its summon animation. */
class WarpfulJobsTest extends GameTest {
    /**
     * Set by summonNearPlayer and null until it runs; the tests read it for every entity search.
     */
    private ServerLevel level;
    /**
     * A search region from x-50 to x+50, y 0 to 128 and z -50 to 50 around the new area; entities
     * outside it are never counted.
     */
    private AABB box;

    /** A Warpful Enderman six blocks from a player who can take its attacks for a while. */
    private WarpfulEnderman summonNearPlayer() {
        level = (ServerLevel) player.m_9236_();
        double x = MobJobsTest.newArea(player);
        // Both values are raised to 1000 so the player outlasts thousands of ticks of attacks, as
        // the method's doc asks.
        player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        player.m_21153_(1000);
        box = new AABB(x - 50, 0, -50, x + 50, 128, 50);
        return game.summon(EntityRegistry.WARPFULMAN.get(), level, x + 0.5, 64, 6.5);
    }

    @Test
    void warpfulEndermanUsesItsThreeAttacksAndAnimatesSummoning() {
        WarpfulEnderman enderman = summonNearPlayer();
        assertEquals(120, enderman.m_21233_(), "its own attributes");
        boolean invisible = false, ink = false, block = false, animated = false;
        // The loop ends early once all four flags are true; 3000 ticks is the upper bound, after
        // which the asserts below name whichever flag never turned true.
        for (int i = 0; i < 3000 && !(invisible && ink && block && animated); i++) {
            game.tick(1);
            // The |= keeps a flag true once it has been seen, because the effect may already have
            // worn off on a later tick.
            invisible |= enderman.m_21023_(MobEffects.f_19609_);
            ink |= player.m_21023_(MobEffects.f_19616_);
            block |= level.m_45976_(VisualBlockEntity.class, box).stream().anyMatch(VisualBlockEntity::isLaunched);
            if (enderman.isSummoning()) {
                // While isSummoning holds, the enderman is rendered before its controller is read,
                // so the check sees the animation state left after a render pass.
                game.client.minecraft.m_91290_().m_114384_(enderman, 0, 0, 0, 0, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0);
                // Compares by equals with a freshly built RawAnimation, so it matches only when
                // the controller named "controller" holds a single summon animation of that name.
                animated |= RawAnimation.begin().thenPlay("animation.model.summon").equals(enderman.getAnimatableInstanceCache()
                        .getManagerForId(enderman.m_19879_()).getAnimationControllers().get("controller").getCurrentRawAnimation());
            }
        }
        assertTrue(invisible, "invisibility strike");
        assertTrue(ink, "glow-ink orb binds");
        assertTrue(block, "warp-block throw");
        assertTrue(animated, "summon animation");
    }

    @Test
    void aWarpBlockLeftUnthrownWhenItsTargetDiesGoes() {
        summonNearPlayer();
        // Waits up to 600 ticks for the first warp block; if none appears, get(0) below throws
        // instead of giving an assertion message.
        for (int i = 0; i < 600 && level.m_45976_(VisualBlockEntity.class, box).isEmpty(); i++) game.tick(1);
        assertFalse(level.m_45976_(VisualBlockEntity.class, box).get(0).isLaunched(), "held over the enderman");
        player.m_6469_(player.m_269291_().m_269264_(), 10000); // the target dies before the throw
        // 200 ticks give the orphaned block time to go; if any remain, the equality with an empty
        // list fails and prints them.
        game.tick(200);
        assertEquals(List.of(), level.m_45976_(VisualBlockEntity.class, box));
    }

    @Test
    void eachAttackComesBackOnItsOwnCooldown() {
        WarpfulEnderman enderman = summonNearPlayer();
        // Sets remove duplicates across ticks, so a block that stays for many ticks counts once.
        Set<Entity> blocks = new HashSet<>(), inks = new HashSet<>();
        int invisible = 0;
        for (int i = 0; i < 1200; i++) {
            // Read before the tick, so only a change from absent to present counts, not every tick
            // the effect lasts.
            boolean was = enderman.m_21023_(MobEffects.f_19609_);
            game.tick(1);
            blocks.addAll(level.m_45976_(VisualBlockEntity.class, box));
            inks.addAll(level.m_45976_(GlowSquidInkProjectile.class, box));
            invisible += !was && enderman.m_21023_(MobEffects.f_19609_) ? 1 : 0;
        }
        // 1200 ticks is one minute at 20 ticks per second, which is where the messages' "in a
        // minute" comes from.
        assertTrue(blocks.size() >= 8, "warp blocks in a minute: " + blocks.size());
        assertTrue(inks.size() >= 2, "ink orbs in a minute: " + inks.size());
        assertTrue(invisible >= 1, "invisibility strikes in a minute: " + invisible);
    }
}
