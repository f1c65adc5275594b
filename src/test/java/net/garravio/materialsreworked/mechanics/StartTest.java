/*
 * Smoke test that the mod's registries load and the game runs. Every deferred item and block entry
 * must resolve through the global registries, ten named items must be instances of their own item
 * classes, and each mod entity type with default attributes must summon as a living mob. After
 * that the player must keep ticking.
 */
package net.garravio.materialsreworked.mechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.ItemChalice.CommonChaliceItem;
import net.garravio.materialsreworked.ItemChalice.EpicChaliceItem;
import net.garravio.materialsreworked.ItemChalice.RareChaliceItem;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.item.CrimsonOreItem;
import net.garravio.materialsreworked.item.DregWarpIngotItem;
import net.garravio.materialsreworked.item.ItemModifier;
import net.garravio.materialsreworked.item.NightmareRockItem;
import net.garravio.materialsreworked.item.PetrifiedDropItem;
import net.garravio.materialsreworked.item.PhantasmBottleItem;
import net.garravio.materialsreworked.item.RemembranceRuneItem;
import net.garravio.materialsreworked.item.WarpedOreItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void modLoadsAndPlayerTicks() {
        // Each deferred item entry must resolve to the very object the global item registry holds
        // under its id.
        ItemModifier.ITEMS.getEntries().forEach(i -> assertEquals(i.get(), ForgeRegistries.ITEMS.getValue(i.getId())));
        // I17: the materials and base chalices are registered items of their own classes
        Map.of("crimson_ore", CrimsonOreItem.class, "dregwarp_ingot", DregWarpIngotItem.class, "nightmare_rock", NightmareRockItem.class,
                "petrified_drop", PetrifiedDropItem.class, "phantasm_bottle", PhantasmBottleItem.class, "warped_ore", WarpedOreItem.class,
                "memory_rune", RemembranceRuneItem.class, "common_chalice", CommonChaliceItem.class, "rare_chalice", RareChaliceItem.class,
                "epic_chalice", EpicChaliceItem.class).forEach((name, type) ->
                assertInstanceOf(type, ForgeRegistries.ITEMS.getValue(new ResourceLocation("materialsreworked", name)), name));
        ModBlocks.BLOCKS.getEntries().forEach(b -> assertEquals(b.get(), ForgeRegistries.BLOCKS.getValue(b.getId())));
        // Only types with default attributes are counted, and the test expects eleven of them.
        long mobs = EntityRegistry.ENTITIES.getEntries().stream().filter(t -> DefaultAttributes.m_22301_(t.get())).count();
        assertEquals(11, mobs);
        // Each such type is summoned away from the player, checked to be a Mob with positive
        // health, and then removed so it plays no part in later ticks.
        EntityRegistry.ENTITIES.getEntries().stream().filter(t -> DefaultAttributes.m_22301_(t.get())).forEach(t -> {
            LivingEntity mob = (LivingEntity) game.summon(t.get(), player.m_284548_(), 8, 64, 8);
            assertTrue(mob instanceof Mob && mob.m_21223_() > 0, t.getId().toString());
            mob.m_146870_();
        });
        // 40 ticks give the player's tick counter time to reach at least 40.
        game.tick(40);
        assertTrue(player.f_19797_ >= 40 && player.m_6084_());
    }
}
