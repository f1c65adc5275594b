/*
 * Game tests for the chalice items. Using one consumes an item, starts a timed tier and sets
 * health, and the active tier then drives several effects: the expiry message, health held at 6,
 * reinforcement spawns and extra chest loot. The use helper equips two chalices and adds levels
 * before each use. Tests with random outcomes seed the relevant random source with a known passing
 * seed first.
 */
package net.garravio.materialsreworked.ItemChalice;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.enemies.Veiler;
import net.garravio.materialsreworked.enemies.Void;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ChaliceJobsTest extends GameTest {
    private static final long PASSING_SEED = 1275114721L; // first nextDouble/nextFloat below 0.01

    private ChaliceEffectHandler.ChaliceTier use(RegistryObject<Item> chalice, int levels) {
        // Two chalices are equipped, so a successful use leaves one, which the count assertions
        // check.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(chalice.get(), 2));
        // Levels are added to the current total, so calls accumulate: 29 and then 1 gives 30.
        player.m_6749_(levels);
        game.use(player, InteractionHand.MAIN_HAND);
        return ChaliceEffectHandler.getActiveTier(player);
    }

    private String lastMessage(ServerPlayer p) {
        // Reads the newest message the player received; this throws if none were sent.
        return p.messages.get(p.messages.size() - 1).getString();
    }

    @Test
    void c1NeedsLevelThenStartsTierAndIsUsed() {
        // 29 levels fails the 30-level check without consuming a chalice; adding one more level
        // reaches 30 and succeeds.
        assertNull(use(ItemModifier.REVOCANS_EPIC_CHALICE, 29));
        assertEquals("You need at least 30 XP levels to use this!", lastMessage(player));
        assertEquals(2, player.m_21205_().m_41613_());
        assertEquals(ChaliceEffectHandler.ChaliceTier.EPIC, use(ItemModifier.REVOCANS_EPIC_CHALICE, 1));
        // 25 minutes in ticks is 25 * 60 * 20 = 30000.
        assertEquals(25 * 60 * 20, ChaliceEffectHandler.getEffectData(player.m_20148_()).ticks);
        assertEquals(6.0F, player.m_21223_());
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals("Chalice activated for 25 minutes!", lastMessage(player));
    }

    @Test
    void c2ExpiryTellsThePlayer() {
        assertEquals(ChaliceEffectHandler.ChaliceTier.COMMON, use(ItemModifier.REVOCANS_COMMON_CHALICE, 7));
        // The common tier lasts 15 minutes, which is 18000 ticks. One tick short it is still
        // active; two more ticks and it has ended.
        game.tick(15 * 60 * 20 - 1);
        assertEquals(ChaliceEffectHandler.ChaliceTier.COMMON, ChaliceEffectHandler.getActiveTier(player));
        game.tick(2);
        assertNull(ChaliceEffectHandler.getActiveTier(player));
        assertEquals("The Chalice's curse wears off...", lastMessage(player));
    }

    @Test
    void c3EpicHoldsHealthAtSixAfterLoginAndRespawn() {
        use(ItemModifier.REVOCANS_EPIC_CHALICE, 30);
        // Health is raised to 20 and is back at 6 one tick later, showing the cap is reapplied.
        player.m_21153_(20.0F);
        game.tick(1);
        assertEquals(6.0F, player.m_21223_());
        // Discarding the player and logging in under the same name checks that the cap survives a
        // reconnect.
        player.m_146870_();
        ServerPlayer again = game.login(player.m_7755_().getString());
        assertEquals(6.0F, again.m_21223_(), "after login");
        ServerPlayer respawned = game.respawn(again);
        game.tick(1);
        assertEquals(6.0F, respawned.m_21223_(), "after respawn");
    }

    @Test
    void c4ReinforcementWhenThreeMonstersTarget() throws ReflectiveOperationException {
        use(ItemModifier.REVOCANS_RARE_CHALICE, 16);
        ServerLevel level = player.m_284548_();
        // The spawn handler's private static random is reached by reflection and seeded so the
        // reinforcement roll passes.
        Field random = ChaliceSpawnHandler.class.getDeclaredField("random");
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(PASSING_SEED);
        for (int i = 0; i < 3; i++) {
            // Before the third zombie is added, 100 ticks with only two zombies targeting the
            // player must spawn nothing.
            if (i == 2) {
                game.tick(100);
                assertEquals(List.of(), reinforcements(level), "only two monsters target the player");
            }
            Zombie zombie = game.summon(EntityType.f_20501_, level, 20.5 + i, 64, 20.5);
            // The zombies have no AI, so they keep the target set on the next line.
            zombie.m_21557_(true);
            zombie.m_6710_(player);
        }
        game.tick(100);
        List<Mob> spawned = reinforcements(level);
        assertEquals(1, spawned.size());
        Mob mob = spawned.get(0);
        assertSame(player, mob.m_5448_());
        double distance = Math.hypot(mob.m_20185_() - player.m_20185_(), mob.m_20189_() - player.m_20189_());
        // Only horizontal distance is measured; the reinforcement must land more than 3 and less
        // than 10 blocks away.
        assertTrue(distance > 3 && distance < 10, "distance " + distance);
    }

    private List<Mob> reinforcements(ServerLevel level) {
        // Counts only Void or Veiler mobs within 32 of the player's bounding box.
        return level.m_6443_(Mob.class, player.m_20191_().m_82400_(32), m -> m instanceof Void || m instanceof Veiler);
    }

    @Test
    void c5RareChaliceAddsDreadmireToUnrolledChest() {
        use(ItemModifier.REVOCANS_RARE_CHALICE, 16);
        ServerLevel level = player.m_284548_();
        BlockPos pos = new BlockPos(3, 64, 0);
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
        RandomizableContainerBlockEntity chest = (RandomizableContainerBlockEntity) level.m_7702_(pos);
        // Assigns the loot table and its seed so the chest rolls its contents when first opened.
        chest.m_59626_(new ResourceLocation("chests/simple_dungeon"), 1L);
        for (int open = 0; open < 2; open++) {
            // The level random is reseeded before both openings so the chalice's roll would pass
            // each time. The total of 1 then shows that only the first opening adds dreadmire.
            level.f_46441_.m_188584_(PASSING_SEED);
            game.openChest(player, pos);
            game.tick(2);
        }
        int dreadmire = 0;
        for (int i = 0; i < chest.m_6643_(); i++) {
            // Counts are summed across every slot, so a single stack of two would also fail the
            // assertion.
            dreadmire += chest.m_8020_(i).m_150930_(ItemModifier.RAW_DREADMIRE.get()) ? chest.m_8020_(i).m_41613_() : 0;
        }
        assertEquals(1, dreadmire, "added on the first opening only");
    }
}
