/*
 * Exercises the Dreadmire armour and tools in a running game, through the shared game and player
 * fixtures. Each test equips or holds a piece, then drives hits, uses and ticks through game, and
 * reads health, positions, block states, cooldowns and attributes. Damage is measured as a drop
 * from a known health, so before each new hit a test resets health and waits out the hurt
 * cooldown. The axe and sword tests depend on order: the weapon must be held and ticked until
 * ready before its use or attack shows the bonus.
 */
package net.garravio.materialsreworked.itemarmor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DreadmireJobsTest extends GameTest {
    /**
     * Summons a new zombie at a fixed spot in the player's level on each call; tests that attack
     * it read its health against the zombie's full 20.
     */
    private Zombie zombie() {
        return game.summon(EntityType.f_20501_, player.m_284548_(), 0.5, 64, 1.5);
    }

    private void hold(net.minecraftforge.registries.RegistryObject<? extends net.minecraft.world.item.Item> item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
    }

    @Test
    void armourCutsBigHitsByPieces() {
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemModifier.DREADMIRE_HELMET.get()));
        player.m_6469_(player.m_269291_().m_269425_(), 20);
        // From 20 health, a 20-point hit against one piece is halved to 10 taken, leaving 10.
        assertEquals(10, player.m_21223_(), "1 piece: 50%");
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ItemModifier.DREADMIRE_CHESTPLATE.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ItemModifier.DREADMIRE_LEGGINGS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ItemModifier.DREADMIRE_BOOTS.get()));
        // Waits out the hurt cooldown from the previous hit so the next hit is not cut short by
        // it.
        game.tick(20);
        player.m_21153_(20);
        player.m_6469_(player.m_269291_().m_269425_(), 20);
        // Four pieces cut the same 20-point hit by 80% to 4, so 16 remains; the delta allows for
        // float rounding.
        assertEquals(16, player.m_21223_(), 1e-4, "4 pieces: 80%");
        game.tick(20);
        player.m_21153_(20);
        player.m_6469_(player.m_269291_().m_269425_(), 13);
        // A 13-point hit is below the threshold and lands in full: 20 - 13 = 7.
        assertEquals(7, player.m_21223_(), "under 14: not cut");
    }

    @Test
    void chargedAxeAddsNineAndInstaMinesLogs() {
        hold(ItemModifier.DREADMIRE_AXE);
        // Using the axe before its attack is ready is refused with FAIL instead of starting a
        // charge.
        assertEquals(InteractionResult.FAIL, game.use(player, InteractionHand.MAIN_HAND), "attack not ready");
        // 25 ticks make the attack ready, so the following use starts the charge.
        game.tick(25);
        game.use(player, InteractionHand.MAIN_HAND);
        Zombie zombie = zombie();
        game.attack(player, zombie);
        // A zombie at 20 health takes the base 9 plus the charged 9, leaving 2.
        assertEquals(2, zombie.m_21223_(), "9 + 9");
        BlockPos log = new BlockPos(2, 64, 0);
        player.m_9236_().m_46597_(log, Blocks.f_50695_.m_49966_());
        int damage = player.m_21205_().m_41773_();
        // During the charged window the click alone removes the block, so breakBlock reports no
        // mining, the block is gone, and the held stack's damage value rises by one.
        assertFalse(game.breakBlock(player, log), "broken by the click, no mining");
        assertTrue(player.m_9236_().m_8055_(log).m_60795_());
        assertEquals(damage + 1, player.m_21205_().m_41773_());
        // 40 ticks end the charged window, so a fresh block at the same spot has to be mined
        // normally.
        game.tick(40);
        player.m_9236_().m_46597_(log, Blocks.f_50695_.m_49966_());
        assertTrue(game.breakBlock(player, log), "window over: mined as usual");
    }

    @Test
    void axeChargeStoppedByAnotherHotbarSlotCanStartAgain() {
        hold(ItemModifier.DREADMIRE_AXE);
        game.tick(25);
        player.m_21205_().m_41682_(player.m_9236_(), player, InteractionHand.MAIN_HAND); // use held down
        game.tick(5);
        player.m_150109_().f_35977_ = 1; // another hotbar slot mid-charge: use stops, no release
        // One tick lets the game see the slot change and stop the use before the player switches
        // back.
        game.tick(1);
        player.m_150109_().f_35977_ = 0;
        // Another 25 ticks make the attack ready again; the stopped charge must not prevent a new
        // one.
        game.tick(25);
        game.use(player, InteractionHand.MAIN_HAND);
        Zombie zombie = zombie();
        game.attack(player, zombie);
        assertEquals(2, zombie.m_21223_(), "charged again: 9 + 9");
    }

    @Test
    void swordComboGrowsAndDashMovesFour() {
        hold(ItemModifier.DREADMIRE_SWORD);
        // 41 ticks let the attack recharge fully before the first combo hit.
        game.tick(41);
        Zombie zombie = zombie();
        float[] dealt = new float[4];
        for (int i = 0; i < 4; i++) {
            // Health is set back to 20 before each hit, so dealt[i] holds that hit alone.
            zombie.m_21153_(20);
            game.attack(player, zombie);
            dealt[i] = 20 - zombie.m_21223_();
            // 11 ticks between hits keep the combo going: damage stays 7 for two hits, then grows
            // by one per hit up to 9.
            game.tick(11);
        }
        assertArrayEquals(new float[] {7, 7, 8, 9}, dealt);
        zombie.m_146870_();
        player.m_6021_(0.5, 64, 0.5);
        player.m_146922_(0);
        // A block at z = 4 stands in the dash path from z = 0.5, so this dash leaves the player
        // where it was.
        player.m_9236_().m_46597_(new BlockPos(0, 64, 4), Blocks.f_50069_.m_49966_());
        game.use(player, InteractionHand.MAIN_HAND);
        assertEquals(0.5, player.m_20189_(), "wall in the way");
        player.m_9236_().m_46597_(new BlockPos(0, 64, 4), Blocks.f_50016_.m_49966_());
        game.use(player, InteractionHand.MAIN_HAND);
        // With the path clear, the dash moves the player four blocks, from 0.5 to 4.5.
        assertEquals(4.5, player.m_20189_(), 1e-6);
        assertTrue(player.m_36335_().m_41519_(ItemModifier.DREADMIRE_SWORD.get()));
    }

    @Test
    void pickaxeFastOnObsidianArmourMaterial() {
        ItemStack pickaxe = new ItemStack(ItemModifier.DREADMIRE_PICKAXE.get());
        // Destroy speed is 8 * 3.8 = 30.4 on the first block and a plain 8 on the second.
        assertEquals(8 * 3.8F, pickaxe.m_41691_(Blocks.f_50080_.m_49966_()), 1e-4);
        assertEquals(8, pickaxe.m_41691_(Blocks.f_50069_.m_49966_()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ItemModifier.DREADMIRE_CHESTPLATE.get()));
        // One tick lets the chestplate's attribute modifiers apply before they are read.
        game.tick(1);
        assertEquals(8, player.m_21133_(Attributes.f_22284_), "armour");
        assertEquals(3, player.m_21133_(Attributes.f_22285_), "toughness");
    }
}
