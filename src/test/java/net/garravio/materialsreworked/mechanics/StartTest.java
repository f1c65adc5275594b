package net.garravio.materialsreworked.mechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void modLoadsAndPlayerTicks() {
        ItemModifier.ITEMS.getEntries().forEach(i -> assertEquals(i.get(), ForgeRegistries.ITEMS.getValue(i.getId())));
        ModBlocks.BLOCKS.getEntries().forEach(b -> assertEquals(b.get(), ForgeRegistries.BLOCKS.getValue(b.getId())));
        long mobs = EntityRegistry.ENTITIES.getEntries().stream().filter(t -> DefaultAttributes.m_22301_(t.get())).count();
        assertEquals(11, mobs);
        EntityRegistry.ENTITIES.getEntries().stream().filter(t -> DefaultAttributes.m_22301_(t.get())).forEach(t -> {
            LivingEntity mob = (LivingEntity) game.summon(t.get(), player.m_284548_(), 8, 64, 8);
            assertTrue(mob instanceof Mob && mob.m_21223_() > 0, t.getId().toString());
            mob.m_146870_();
        });
        game.tick(40);
        assertTrue(player.f_19797_ >= 40 && player.m_6084_());
    }
}
