/*
 * Checks changed base rules in a live game: food and healing, an effect that does no harm, air
 * underwater, enchanting levels and a removed recipe, damage to the illusioner, movement while
 * drawing a bow, and the shield counter. Each test sets up state on the shared player, advances
 * time with game.tick or with timed uses, and then asserts the results. Tick counts are chosen
 * against the intervals being tested.
 */
package net.garravio.materialsreworked.mechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.garravio.materialsreworked.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MechanicsJobsTest extends GameTest {
    @Test
    void foodHeldHealEvery70Ticks() {
        player.m_36324_().m_38705_(15);
        game.tick(1);
        // After one tick the food value must still be 15.
        assertEquals(15, player.m_36324_().m_38702_());
        // The second food-data value is expected to read 0 after the tick.
        assertEquals(0, player.m_36324_().m_38722_());
        player.m_21153_(10);
        // At one heal every 70 ticks, 140 ticks raise health from 10 to 12.
        game.tick(140);
        assertEquals(12, player.m_21223_());
        game.tick(5000);
        assertEquals(14, player.m_36324_().m_38702_(), "food -1 every 5000 ticks");
    }

    @Test
    void witherIgnoredAndStopsHealing() {
        // The zombie is placed far from the player so it cannot attack during the wait.
        Zombie zombie = game.summon(EntityType.f_20501_, player.m_284548_(), 60, 64, 60);
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
        player.m_21153_(10);
        // 150 of the effect's 200 ticks pass; neither the zombie nor the player loses health, and
        // the player's 10 does not rise either.
        game.tick(150);
        assertEquals(20, zombie.m_21223_());
        assertEquals(10, player.m_21223_());
        // Damage from this source is rejected outright, so the call returns false.
        assertFalse(player.m_6469_(player.m_269291_().m_269251_(), 5));
    }

    @Test
    void airHalfSpeedUnderwaterRefillsAbove() {
        BlockPos feet = player.m_20183_();
        player.m_9236_().m_46597_(feet, Blocks.f_49990_.m_49966_());
        player.m_9236_().m_46597_(feet.m_7494_(), Blocks.f_49990_.m_49966_());
        // 20 ticks with head and feet in the block cost 10 air, half a point per tick: 300 - 10 =
        // 290.
        game.tick(20);
        assertEquals(290, player.m_20146_());
        player.m_9236_().m_46597_(feet.m_7494_(), Blocks.f_50016_.m_49966_());
        // Once the head is clear, one tick refills air to the full 300.
        game.tick(1);
        assertEquals(300, player.m_20146_());
    }

    @Test
    void enchantingHalvedBooksZeroCraftedBookRemoved() {
        int[] levels = game.enchantingLevels(player, player.m_20183_(), new ItemStack(Items.f_42383_), 15);
        // With 15 passed in, the third slot costs 15, half of 30.
        assertEquals(15, levels[2], "30 halved");
        // This item gets no enchanting offer, so all three levels are 0.
        assertArrayEquals(new int[3], game.enchantingLevels(player, player.m_20183_(), new ItemStack(Items.f_42517_), 15));
        // Crafting this item yields an empty stack, and nothing is added to the inventory.
        assertTrue(game.craft(player, new ItemStack(Items.f_42690_)).m_41619_());
        assertTrue(player.m_150109_().f_35974_.stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void illusionerTakes70PercentUnlessMagmaBlock() {
        Illusioner illusioner = game.summon(EntityType.f_20459_, player.m_284548_(), 0.5, 64, 2);
        float before = illusioner.m_21223_();
        game.attack(player, illusioner);
        // An empty-hand hit deals 70% of 1 damage, so 0.7 is lost.
        assertEquals(before - 0.7F, illusioner.m_21223_(), 1e-4);
        // 11 ticks recharge the attack so the second hit is not weakened by the cooldown.
        game.tick(11);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50450_));
        game.attack(player, illusioner);
        // Holding the block, the hit lands in full for 1 more, so the total loss is 1.7.
        assertEquals(before - 1.7F, illusioner.m_21223_(), 1e-4);
    }

    @Test
    void walkingSpeedKeptWhileDrawingBow() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
        player.m_150109_().m_36054_(new ItemStack(Items.f_42412_, 8));
        player.f_20902_ = 1;
        double z = player.m_20189_();
        game.use(player, InteractionHand.MAIN_HAND, 10);
        // Over the ten ticks of drawing, the player must move more than 1.5 blocks along z.
        assertTrue(player.m_20189_() - z > 1.5, "moved " + (player.m_20189_() - z));
    }

    @Test
    void shieldCounterPushesAndHurtsMeleeAttacker() {
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        Zombie zombie = game.summon(EntityType.f_20501_, player.m_284548_(), 0.5, 64, 1.7);
        // Eight raises of 10 ticks each give the zombie 80 ticks to swing at the blocking player.
        for (int raise = 0; raise < 8; raise++) {
            game.use(player, InteractionHand.OFF_HAND, 10);
            }
        assertEquals(20, player.m_21223_(), "blocked");
        // The counter takes the zombie from 20 to 14 and pushes it out beyond 2.25 blocks.
        assertEquals(14, zombie.m_21223_());
        assertTrue(zombie.m_20270_(player) > 2.25);
        assertTrue(player.m_36335_().m_41519_(Items.f_42740_));
        zombie.m_146870_();
        // 100 ticks let the shield cooldown run out before the ranged part of the test.
        game.tick(100);
        // The skeleton stands 8 blocks away, beyond the 2.25-block counter range, so blocked
        // arrows cause neither a counter nor a cooldown.
        Skeleton skeleton = game.summon(EntityType.f_20524_, player.m_284548_(), 0.5, 64, 8);
        skeleton.m_6710_(player);
        game.use(player, InteractionHand.OFF_HAND, 80);
        assertEquals(20, player.m_21223_(), "arrows blocked");
        assertEquals(20, skeleton.m_21223_(), "no counter beyond 2.25");
        assertFalse(player.m_36335_().m_41519_(Items.f_42740_));
    }

    @Test
    void shieldCounterOnAPlayerWhoBlocksItTooStopsAtTheCooldown() {
        ServerPlayer rival = game.login("Rival");
        rival.m_7678_(0.5, 64, 2, 180, 0); // face to face
        for (ServerPlayer p : List.of(player, rival)) {
            p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
            p.m_21120_(InteractionHand.OFF_HAND).m_41682_(p.m_9236_(), p, InteractionHand.OFF_HAND); // shields raised
        }
        // The rival's hit is blocked and countered, and the counter-hit is blocked by the rival's
        // shield; both shields then go on cooldown, which ends the exchange there.
        game.attack(rival, player);
        assertEquals(20, player.m_21223_());
        assertEquals(20, rival.m_21223_(), "the counter-hit is blocked");
        assertTrue(player.m_36335_().m_41519_(Items.f_42740_));
        assertTrue(rival.m_36335_().m_41519_(Items.f_42740_));
    }
}
