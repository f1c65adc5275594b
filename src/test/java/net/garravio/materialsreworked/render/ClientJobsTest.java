/*
 * Client-side checks that drive the server and client together through game, render frames, and
 * read counts on the client: vertices in the last frame buffer, vertices drawn by the tesselator,
 * recorded and playing sounds, and particle lists. Most tests take a baseline count first, change
 * the server state, tick so the client catches up, render, and compare against the baseline.
 * Entities and changes made on the server reach the client only after a tick, so the tests tick
 * before rendering or reading the client copy.
 */
package net.garravio.materialsreworked.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.Tesselator;
import java.util.List;
import java.util.Map;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.ItemsBundle.EnchantedBookRarityHandler;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
    /**
     * Shared client instance whose frame buffer, particle manager, level and sound manager the
     * tests read.
     */
    final Minecraft mc = game.client.minecraft;

    @Test
    void everyModEntitySummonedOnTheServerIsDrawnInTheNextFrame() {
        // Extra glowing layers expected for two of the types, named by texture file.
        Map<EntityType<?>, String> glowLayers = Map.of(EntityRegistry.VEILER.get(), "veiler_eyes", EntityRegistry.WARPFULMAN.get(), "warpfulman_glowmask");
        game.tick(1);
        game.client.renderFrame();
        // Vertex count of a frame holding only the player; each living mod entity must push its
        // frame above this.
        int playerOnly = mc.f_91063_.lastFrame.vertices();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            String id = ForgeRegistries.ENTITY_TYPES.getKey(type).toString();
            // Only mod entity types are checked, and the astrolabe entity is skipped.
            if (!id.startsWith("materialsreworked:") || id.endsWith("warped_astrolabe_entity")) continue;
            assertNotNull(mc.m_91290_().renderers.get(type), id);
            Entity e = game.summon(type, game.server.m_129783_(), 2.5, 64, 0.5);
            game.tick(1);
            game.client.renderFrame();
            MultiBufferSource.BufferSource frame = mc.f_91063_.lastFrame;
            // A living entity must exist in the client level under the server's id and add
            // vertices to the frame.
            if (e instanceof LivingEntity) assertTrue(mc.f_91073_.m_6815_(e.m_19879_()) != null && frame.vertices() > playerOnly, id);
            String glow = glowLayers.get(type);
            // The layer's render type is found from the texture path built from the name, and some
            // of the frame's vertices must be in it.
            if (glow != null) assertTrue(frame.vertices(RenderType.m_110488_(new ResourceLocation("materialsreworked", "textures/entity/" + glow + ".png"))) > 0, glow);
            // Removed so that the next type's frame is compared with the next entity alone.
            e.m_146870_();
        }
    }

    @Test
    void particlesSentByTheServerOrMadeByClientMobsTickUntilTheirLifetime() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.DREADMIRE_AXE.get()));
        game.tick(25);
        game.use(player, InteractionHand.MAIN_HAND); // the charge sends white_flame each tick, then binding_flame
        Entity golem = game.summon(EntityRegistry.OMEN_GOLEM.get(), game.server.m_129783_(), 6.5, 64, 0.5);
        game.tick(1); // its client copy gives off omen_smoke
        golem.m_146870_();
        // A snapshot of the particles present after the golem tick; it is later checked for each
        // class and for expiry.
        List<Particle> made = List.copyOf(mc.f_91061_.particles);
        for (Class<?> type : List.of(WhiteFlameParticle.class, BindingFlameParticle.class, OmenSmokeParticle.class)) {
            assertTrue(made.stream().anyMatch(type::isInstance), type.getSimpleName());
        }
        game.client.renderFrame();
        // At 4 vertices per quad, 10 particles would need at least 40 vertices.
        assertTrue(mc.f_91063_.lastFrame.vertices() >= 4 * made.size(), "each particle drawn as a quad");
        // After these 60 ticks no particle in the snapshot may still pass the check, and none may
        // remain in the manager's list.
        game.tick(60);
        assertFalse(made.stream().anyMatch(Particle::m_107276_));
        assertFalse(mc.f_91061_.particles.stream().anyMatch(made::contains));
    }

    @Test
    void memoryRuneShowsItsOffhandModelInPlayFromLevelFive() {
        // The item property the client registered for the rune under offhand_and_level.
        var property = ItemProperties.m_117829_(ItemModifier.REMEMBRANCE_RUNE.get(), new ResourceLocation("materialsreworked", "offhand_and_level"));
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ItemModifier.REMEMBRANCE_RUNE.get()));
        player.m_6749_(4);
        // Each tick carries the server-side change to the client's local player before the
        // property is read.
        game.tick(1);
        LivingEntity local = mc.f_91074_;
        // With the rune in the off hand after the first level change, the property reads 0.
        assertEquals(0, property.m_141951_(local.m_21206_(), mc.f_91073_, local, 0));
        player.m_6749_(1);
        game.tick(1);
        // After the second level change it reads 1.
        assertEquals(1, property.m_141951_(local.m_21206_(), mc.f_91073_, local, 0));
        // Moving the same stack to the main hand and clearing the off hand must bring the value
        // back to 0.
        player.m_21008_(InteractionHand.MAIN_HAND, player.m_21206_());
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        game.tick(1);
        assertEquals(0, property.m_141951_(local.m_21205_(), mc.f_91073_, local, 0), "in the main hand");
    }

    @Test
    void hideRuneMutesSoundsDarkensTheScreenAndHidesThePlayer() {
        game.tick(1);
        Tesselator tesselator = Tesselator.m_85913_();
        int before = tesselator.drawnVertices;
        game.client.renderFrame();
        // Tesselator vertices of a frame before the rune is used, the baseline for the overlay
        // check.
        int plainOverlay = tesselator.drawnVertices - before;
        assertTrue(mc.f_91063_.lastFrame.vertices() > 0, "player drawn");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.HIDE_RUNE.get()));
        var sounds = mc.m_91106_();
        int played = sounds.played.size();
        game.use(player, InteractionHand.MAIN_HAND); // the server plays its thunder, let through by the filter
        assertTrue(sounds.played.subList(played, sounds.played.size()).stream().anyMatch(s -> s.m_7904_().equals(SoundEvents.f_12090_.m_11660_())), "thunder let through");
        game.tick(2);
        // Two ticks let the client start the loop sound that plays while concealed.
        assertTrue(sounds.playing.stream().anyMatch(s -> s.m_7904_().m_135815_().contains("warped_forest.loop")));
        played = sounds.played.size();
        player.m_9236_().m_46953_(new BlockPos(3, 63, 0), false, null);
        assertEquals(played, sounds.played.size(), "stone breaking on the server muted");
        player.m_9236_().m_6263_(null, 0.5, 64, 0.5, SoundEvents.f_11852_, SoundSource.HOSTILE, 1, 1);
        // A hostile-source teleport sound passes the filter, so exactly one sound is added.
        assertEquals(played + 1, sounds.played.size(), "an enderman's teleport let through");
        before = tesselator.drawnVertices;
        game.client.renderFrame();
        assertEquals(plainOverlay + 4, tesselator.drawnVertices - before, "dark overlay quad, drawn once a frame (after the HUD)");
        assertEquals(0, mc.f_91063_.lastFrame.vertices(), "concealed player not drawn");
        // Summoning this mob one block from the player ends the concealment: after two ticks the
        // loop stops, sounds are heard again and the player is drawn again.
        game.summon(EntityRegistry.MAREMITE.get(), game.server.m_129783_(), 0.5, 64, 1);
        game.tick(2);
        assertTrue(sounds.playing.stream().noneMatch(s -> s.m_7904_().m_135815_().contains("warped_forest.loop")), "ambience stopped");
        player.m_9236_().m_46953_(new BlockPos(4, 63, 0), false, null);
        assertEquals("block.stone.break", sounds.played.get(sounds.played.size() - 1).m_7904_().m_135815_(), "heard again");
        game.client.renderFrame();
        assertTrue(mc.f_91063_.lastFrame.vertices() > 0, "player drawn again");
    }

    @Test
    void enchantedBookTooltipNamesTheRarityOfItsFirstEnchantment() {
        Enchantment common = EnchantedBookRarityHandler.getCommonEnchantments().iterator().next();
        Enchantment rare = EnchantedBookRarityHandler.getRareEnchantments().iterator().next();
        Enchantment epic = EnchantedBookRarityHandler.getEpicEnchantments().iterator().next();
        // substring(0, 9) keeps the prefix "[Common] ", which is nine characters long.
        assertEquals("[Common] ", firstLine(EnchantedBookItem.m_41161_(new EnchantmentInstance(common, 1))).substring(0, 9));
        assertTrue(firstLine(EnchantedBookItem.m_41161_(new EnchantmentInstance(epic, 1))).startsWith("[Abnormal] "));
        // A book with a rare enchantment first and an epic one added after it is labelled by the
        // first, so it shows [Rare].
        ItemStack both = EnchantedBookItem.m_41161_(new EnchantmentInstance(rare, 1));
        EnchantedBookItem.m_41153_(both, new EnchantmentInstance(epic, 1));
        assertTrue(firstLine(both).startsWith("[Rare] "));
        // A book item with no enchantments and an enchanted non-book item both keep their plain
        // first line.
        assertFalse(firstLine(new ItemStack(Items.f_42690_)).startsWith("["), "book without enchantments");
        ItemStack sword = new ItemStack(Items.f_42383_);
        sword.m_41663_(epic, 1);
        assertFalse(firstLine(sword).startsWith("["), "not a book");
    }

    private String firstLine(ItemStack stack) {
        return stack.m_41651_(player, TooltipFlag.f_256752_).get(0).getString();
    }

    @Test
    void warpLodeGivesOffSporesOnlyNearThePlayer() {
        // Both block types must give off spores; each pass of the loop places its own grid over
        // the previous one.
        for (Block lode : List.of(ModBlocks.WARP_LODE_BLOCK.get(), ModBlocks.CHISELED_WARP_BRICK.get())) {
            fill(lode);
            player.m_6021_(0.5, 64, 0.5);
            // Standing at y 64, right on top of the grid, the player must see spores within 100
            // ticks.
            assertTrue(spores(100) > 0, "spores near the player");
            // A block at y 67 lets the player stand at 68, five blocks above the grid top at 63
            // and so beyond the three-block range.
            player.m_9236_().m_7731_(new BlockPos(0, 67, 0), Blocks.f_50069_.m_49966_(), 3);
            player.m_6021_(0.5, 68, 0.5);
            assertEquals(0, spores(100), "none when the player is more than 3 blocks above");
            // The block is removed so the next pass starts with the player back near the grid.
            player.m_9236_().m_7731_(new BlockPos(0, 67, 0), Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private void fill(Block block) {
        // Every second x and z from -6 to 6 gives seven by seven columns, in three layers from 61
        // to 63: 147 blocks.
        for (int x = -6; x <= 6; x += 2) for (int z = -6; z <= 6; z += 2) for (int y = 61; y <= 63; y++) {
            player.m_9236_().m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
        }
    }

    private long spores(int ticks) {
        // The first tick takes in particles caused by the preceding moves; the list size after it
        // marks the start of the counted range.
        game.tick(1);
        int from = mc.f_91073_.particles.size();
        game.tick(ticks);
        // The list holds particle types, compared by identity with the spore type.
        return mc.f_91073_.particles.subList(from, mc.f_91073_.particles.size()).stream().filter(p -> p == ParticleTypes.f_123785_).count();
    }

    @Test
    void trialBorderIsDrawnAroundARunningTrialNearThePlayer() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemModifier.DREADMIRE_PICKAXE.get()));
        // The player stands 2.5 blocks from the ore, which lies at x -5997.
        player.m_6021_(-5999.5, 64, 0.5);
        BlockPos ore = new BlockPos(-5997, 64, 0);
        player.m_9236_().m_7731_(ore, ModBlocks.WARP_LODE_ORE_BLOCK.get().m_49966_(), 3);
        game.tick(1);
        Tesselator tesselator = Tesselator.m_85913_();
        int before = tesselator.drawnVertices;
        game.client.renderFrame();
        // Vertices of a frame before any trial is running.
        int withoutTrial = tesselator.drawnVertices - before;
        // Breaking the ore with the pickaxe starts a trial.
        assertTrue(game.breakBlock(player, ore));
        game.tick(1);
        int puffs = mc.f_91073_.particles.size();
        before = tesselator.drawnVertices;
        game.client.renderFrame();
        // Four walls of 4 vertices each add 16 vertices.
        assertEquals(withoutTrial + 16, tesselator.drawnVertices - before, "four walls");
        assertTrue(mc.f_91073_.particles.subList(puffs, mc.f_91073_.particles.size()).contains(ParticleTypes.f_123745_));
        // Every warpful enderman within 30 blocks takes 1000 damage from the player, which clears
        // the wave.
        for (WarpfulEnderman e : player.m_9236_().m_45976_(WarpfulEnderman.class, player.m_20191_().m_82400_(30))) {
            e.m_6469_(player.m_269291_().m_269075_(player), 1000);
        }
        // 20 ticks let the bodies disappear, after which the frame must match the baseline again.
        game.tick(20);
        before = tesselator.drawnVertices;
        game.client.renderFrame();
        assertEquals(withoutTrial, tesselator.drawnVertices - before, "wave cleared, its bodies gone: the border goes until the next wave");
    }
}
