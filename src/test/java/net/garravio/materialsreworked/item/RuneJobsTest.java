/*
 * Uses and holds each rune as a player would, then checks health, effects, attributes, mob
 * targets, stack counts and damage. zombie spawns a zombie dx blocks along x from the player and
 * calls m_21557_(true) on it. die gives the player levels, puts two remembrance runes in the off
 * hand and three of an item in the main hand, then kills the player; dieAndRespawn and the
 * server-stop case both build on it. The server-stop case passes the class and the player's name
 * to restart, and checks the returned text for the line main prints in the restarted game.
 */
package net.garravio.materialsreworked.item;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.NetherlingSkeleton;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** I1-I6: the runes, used and held as a player does. */
class RuneJobsTest extends GameTest {
    private ServerLevel level() {
        return (ServerLevel) player.m_9236_();
    }

    private ItemStack hold(net.minecraft.world.InteractionHand hand, ItemStack stack) {
        player.m_21008_(hand, stack);
        return stack;
    }

    private Zombie zombie(double dx) {
        Zombie zombie = game.summon(EntityType.f_20501_, level(), player.m_20185_() + dx, 64, player.m_20189_());
        zombie.m_21557_(true);
        return zombie;
    }

    @Test
    void smallHealthRuneHealsSevenAndCoolsDown() {
        ItemStack rune = hold(MAIN_HAND, new ItemStack(ItemModifier.SMALL_HEALTH_RUNE.get(), 2));
        // The tooltip's 3.5 hearts match the 7 health points the use restores, from 5 to 12.
        assertTrue(rune.m_41651_(player, TooltipFlag.f_256752_).stream().anyMatch(c -> c.getString().contains("3.5 hearts")));
        player.m_21153_(5);
        game.use(player, MAIN_HAND);
        assertEquals(12, player.m_21223_());
        assertEquals(1, rune.m_41613_());
        // Within 60 ticks a second use returns PASS; after them the last rune is used and the hand
        // is empty.
        assertEquals(InteractionResult.PASS, game.use(player, MAIN_HAND), "60 t cooldown");
        game.tick(60);
        game.use(player, MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void greatHealthRuneHealsThePlayerAndTheMobItHits() {
        ItemStack rune = hold(MAIN_HAND, new ItemStack(ItemModifier.GREAT_HEALTH_RUNE.get(), 3));
        player.m_21153_(1);
        game.use(player, MAIN_HAND);
        // Health goes from 1 to 20.
        assertEquals(20, player.m_21223_());
        Zombie zombie = zombie(1);
        zombie.m_21153_(4);
        assertTrue(game.attack(player, zombie));
        // The zombie starts at 4 and must end above 18, so the heal lands before the hit's damage.
        // Of 3 runes, one heals the player and one goes to the hit, leaving 1.
        assertTrue(zombie.m_21223_() > 18, "healed by 20 before the hit: " + zombie.m_21223_());
        assertEquals(1, rune.m_41613_());
    }

    @Test
    void crimsonBrawnRune() {
        ItemStack rune = hold(OFF_HAND, new ItemStack(ItemModifier.CRIMSON_BRAWN_RUNE.get()));
        game.use(player, OFF_HAND);
        // Using it from the off hand gives nothing, but one tick of holding it there must give the
        // effect named in the next message.
        assertFalse(player.m_21023_(MobEffects.f_19607_), "no use from the off hand");
        game.tick(1);
        assertTrue(player.m_21023_(MobEffects.f_19606_), "resistance while in the off hand");
        player.m_21008_(OFF_HAND, ItemStack.f_41583_);
        hold(MAIN_HAND, rune);
        long now = level().m_46467_();
        game.use(player, MAIN_HAND);
        assertEquals(1500, player.m_21124_(MobEffects.f_19607_).m_19557_());
        assertEquals(1500, player.m_21124_(MobEffects.f_19605_).m_19557_());
        // Both effects last 1500 ticks, and the stored end time is the game time before the use
        // plus 1500, so 1501 ticks later the attribute modifier must be gone.
        assertEquals(now + 1500, player.getPersistentData().m_128454_("CrimsonBrawnRuneEnd"));
        assertEquals(1.0, player.m_21133_(Attributes.f_22278_));
        assertEquals(1, rune.m_41773_());
        game.tick(1501);
        assertEquals(0.0, player.m_21133_(Attributes.f_22278_), "modifier removed when the time is up");
    }

    @Test
    void awakeningRuneHurtsAndCalmsMobsInRange() {
        ItemStack rune = hold(MAIN_HAND, new ItemStack(ItemModifier.AWAKENING_RUNE.get()));
        game.use(player, MAIN_HAND);
        // With no mob in range, the use costs no damage.
        assertEquals(0, rune.m_41773_(), "no mob in range: no wear");
        // Zombies at 5 and 15 blocks along x, both targeting the player; only the near one is in
        // range.
        Zombie near = zombie(5), far = zombie(15);
        near.m_6710_(player);
        far.m_6710_(player);
        player.m_21008_(MAIN_HAND, ItemStack.f_41583_);
        hold(OFF_HAND, rune);
        game.use(player, OFF_HAND);
        assertEquals(20, near.m_21223_(), "no use from the off hand");
        player.m_21008_(OFF_HAND, ItemStack.f_41583_);
        hold(MAIN_HAND, rune);
        game.use(player, MAIN_HAND);
        assertTrue(near.m_21223_() < 10);
        assertEquals(20, far.m_21223_());
        assertNull(near.m_5448_());
        assertSame(player, far.m_5448_());
        // After this one use with one mob in range, the rune's damage reads 35.
        assertEquals(35, rune.m_41773_());
        near.m_6710_(player);
        // The calmed zombie refuses a new target for 100 ticks; after 101 it accepts one again.
        assertNull(near.m_5448_(), "no new target for 100 t");
        game.tick(101);
        near.m_6710_(player);
        assertSame(player, near.m_5448_());
    }

    @Test
    void awakeningRuneSparesThePlayersOwnNetherling() {
        hold(MAIN_HAND, new ItemStack(ItemModifier.AWAKENING_RUNE.get()));
        Zombie zombie = zombie(5);
        NetherlingSkeleton pet = game.summon(EntityRegistry.NETHERLING.get(), level(), player.m_20185_() + 3, 64, player.m_20189_());
        pet.setOwner(player);
        game.use(player, MAIN_HAND);
        assertTrue(zombie.m_21223_() < 10);
        // The owned pet within 3 blocks keeps full health while the zombie at 5 is hurt.
        assertEquals(pet.m_21233_(), pet.m_21223_(), "a pet is no enemy");
    }

    @Test
    void awakeningRuneInTheOffHandStunsTheNearestAttackerOnAKill() {
        ItemStack rune = hold(OFF_HAND, new ItemStack(ItemModifier.AWAKENING_RUNE.get()));
        Zombie victim = zombie(1), attacker = zombie(3);
        attacker.m_6710_(player);
        // Half a point of health, so the single hit kills the victim; the kill is what sets off
        // the off-hand stun.
        victim.m_21153_(0.5F);
        game.attack(player, victim);
        assertTrue(victim.m_21224_());
        assertNull(attacker.m_5448_());
        assertEquals(1, rune.m_41773_());
    }

    @Test
    void awakeningRuneInTheOffHandAlsoStunsASpider() {
        hold(OFF_HAND, new ItemStack(ItemModifier.AWAKENING_RUNE.get()));
        Zombie victim = zombie(1);
        Spider spider = game.summon(EntityType.f_20479_, level(), player.m_20185_() + 3, 64, player.m_20189_());
        spider.m_21557_(true);
        spider.m_6710_(player);
        victim.m_21153_(0.5F);
        game.attack(player, victim);
        assertNull(spider.m_5448_(), "a spider's target is cleared too");
        // After 41 ticks the spider targets again, so the stun lasts no more than 40 ticks.
        game.tick(41);
        spider.m_6710_(player);
        assertSame(player, spider.m_5448_(), "stunned for 40 t");
    }

    @Test
    void hideRuneConcealsUntilAMobComesCloseOrThePlayerAttacks() {
        ItemStack rune = hold(MAIN_HAND, new ItemStack(ItemModifier.HIDE_RUNE.get(), 2));
        Zombie zombie = zombie(6);
        zombie.m_6710_(player);
        game.use(player, MAIN_HAND);
        assertTrue(player.m_21023_(MobEffects.f_19609_) && player.m_21023_(MobEffects.f_19596_));
        // Both effects are present, and the first lasts 3000 ticks, the length the expiry test
        // waits past.
        assertEquals(3000, player.m_21124_(MobEffects.f_19609_).m_19557_());
        assertNull(zombie.m_5448_(), "target dropped");
        zombie.m_6710_(player);
        assertNull(zombie.m_5448_(), "no targeting from beyond 1 block");
        player.m_6469_(level().m_269111_().m_269333_(zombie), 5);
        // Health stays at 20 after a 5-point hit sourced from the zombie.
        assertEquals(20, player.m_21223_());
        // 0.8 blocks is inside the 1-block limit, so one tick later the concealment must end.
        zombie.m_6021_(player.m_20185_() + 0.8, 64, player.m_20189_());
        game.tick(1);
        assertFalse(player.m_21023_(MobEffects.f_19609_), "a mob within 1 block ends it");
        zombie.m_6021_(player.m_20185_() + 6, 64, player.m_20189_());
        game.tick(100);
        // With the zombie back at 6 blocks and 100 ticks passed, the second rune hides the player
        // again; attacking ends it, and the stack of 2 is empty.
        game.use(player, MAIN_HAND);
        assertTrue(player.m_21023_(MobEffects.f_19609_));
        game.attack(player, zombie);
        assertFalse(player.m_21023_(MobEffects.f_19609_), "an attack ends it");
        assertTrue(rune.m_41619_());
    }

    @Test
    void hideRuneConcealmentThatRunsOutEndsWithItsSound() {
        hold(MAIN_HAND, new ItemStack(ItemModifier.HIDE_RUNE.get()));
        game.use(player, MAIN_HAND);
        int sounds = level().sounds.size();
        // 3002 ticks outlast the 3000-tick effect; only sounds recorded after the use are searched
        // for the end sound.
        game.tick(3002);
        assertTrue(level().sounds.subList(sounds, level().sounds.size()).contains(SoundEvents.f_11852_), "end sound");
        assertTrue(player.getPersistentData().m_128471_("stopAmbientSounds"), "ambient sounds told to stop");
    }

    private void die(int levels) {
        player.m_6749_(levels);
        hold(OFF_HAND, new ItemStack(ItemModifier.REMEMBRANCE_RUNE.get(), 2));
        hold(MAIN_HAND, new ItemStack(Items.f_42415_, 3));
        player.m_6469_(level().m_269111_().m_269264_(), 1000);
        assertTrue(player.m_21224_());
    }

    private ServerPlayer dieAndRespawn(int levels) {
        die(levels);
        return game.respawn(player);
    }

    @Test
    void remembranceRuneKeepsTheInventoryOverDeath() {
        ServerPlayer back = dieAndRespawn(7);
        assertEquals(3, back.m_21205_().m_41613_());
        assertEquals(1, back.m_21206_().m_41613_(), "one rune used");
        // 7 levels at death come back as 2, a loss of 5; in remembranceRuneNeedsLevelFive, 4
        // levels are not enough and nothing is kept.
        assertEquals(2, back.f_36078_);
        assertTrue(level().m_45976_(ItemEntity.class, back.m_20191_().m_82400_(16)).isEmpty(), "drops cancelled");
    }

    @Test
    void remembranceRuneKeepsTheInventoryOverAServerStop() throws Exception {
        die(7);
        // The dead player's name goes to the restarted game, which passes it to main to log that
        // player back in.
        String restarted = restart(RuneJobsTest.class, player.m_7755_().getString());
        assertTrue(restarted.contains("respawned: 3 diamonds, 1 rune, level 2"), restarted);
    }

    /** The restarted game of the case above: the dead player logs back in and respawns. */
    public static void main(String[] args) {
        ServerPlayer back = game.respawn(game.login(args[0]));
        System.out.println("respawned: " + back.m_21205_().m_41613_() + " diamonds, " + back.m_21206_().m_41613_() + " rune, level " + back.f_36078_);
        // Exits at once, so the restarted game ends after printing its one line.
        System.exit(0);
    }

    @Test
    void remembranceRuneNeedsLevelFive() {
        ServerPlayer back = dieAndRespawn(4);
        assertTrue(back.m_21205_().m_41619_() && back.m_21206_().m_41619_());
        // Without the rune taking effect, both the item stack and the rune stack drop, two item
        // entities within 16 blocks.
        assertEquals(2, level().m_45976_(ItemEntity.class, back.m_20191_().m_82400_(16)).size());
    }
}
