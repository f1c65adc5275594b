// Stand-in for Forge's LootModifierManager: only what Materials Reworked uses.
package net.minecraftforge.common.loot;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The global loot modifiers: data/forge/loot_modifiers/global_loot_modifiers.json lists them ("entries", in order),
 * each read from data/ns/loot_modifiers/path.json through the codec registered under its "type".
 * The launcher calls load() at server start; every loot roll then runs them.
 */
public class LootModifierManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("LootModifierManager");
    private static List<IGlobalLootModifier> modifiers = List.of();

    public static void load() {
        ClassLoader loader = LootModifierManager.class.getClassLoader();
        List<ResourceLocation> ids = new ArrayList<>();
        // Only the first global_loot_modifiers.json the class loader finds is read, and its
        // "replace" flag is ignored, unlike Forge, which merges the lists from every data pack on
        // each reload and honors replace.
        try (InputStream in = loader.getResourceAsStream("data/forge/loot_modifiers/global_loot_modifiers.json")) {
            if (in != null) {
                read(in).getAsJsonObject().getAsJsonArray("entries").forEach(e -> ids.add(new ResourceLocation(e.getAsString())));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs = ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        for (ResourceLocation id : ids) {
            String path = "data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json";
            try (InputStream in = loader.getResourceAsStream(path)) {
                if (in == null) {
                    LOGGER.warn("Missing loot modifier {}", path);
                    continue;
                }
                JsonObject json = read(in).getAsJsonObject();
                Codec<? extends IGlobalLootModifier> codec = codecs.getValue(new ResourceLocation(json.get("type").getAsString()));
                DataResult<? extends IGlobalLootModifier> r = codec == null ? DataResult.error("unknown type " + json.get("type"))
                        : codec.decode(json);
                r.result().ifPresentOrElse(loaded::add, () -> LOGGER.warn("Could not load loot modifier {}: {}", id, r.error().get()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        modifiers = List.copyOf(loaded);
        LOGGER.info("Loaded {} global loot modifiers", modifiers.size());
    }

    /** What Forge does after every table roll: each modifier in turn may change the loot. */
    public static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier m : modifiers) {
            loot = m.apply(loot, context);
        }
        return loot;
    }

    private static JsonElement read(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
