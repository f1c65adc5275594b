// Stand-in for Forge's GlobalLootModifierProvider: only what Materials Reworked uses.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Writes each modifier to data/modid/loot_modifiers/name.json (its codec's fields plus "type", the codec's registry
 * name) and lists them all in data/forge/loot_modifiers/global_loot_modifiers.json.
 */
public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void start();

    public <T extends IGlobalLootModifier> void add(String modifier, T instance) {
        toSerialize.put(modifier, instance);
    }

    @Override
    @SuppressWarnings("unchecked")
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        toSerialize.clear();
        start();
        ForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs = ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        Path data = output.m_245114_().resolve("data");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        JsonArray entries = new JsonArray();
        toSerialize.forEach((name, modifier) -> {
            Codec<IGlobalLootModifier> codec = (Codec<IGlobalLootModifier>) modifier.codec();
            ResourceLocation type = codecs.getKey(codec);
            if (type == null) {
                throw new IllegalStateException("The codec of loot modifier " + name + " is not registered");
            }
            JsonObject json = new JsonObject();
            json.addProperty("type", type.toString());
            codec.encode(modifier).getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            writes.add(DataProvider.m_253162_(cache, json, data.resolve(modid + "/loot_modifiers/" + name + ".json")));
            entries.add(modid + ":" + name);
        });
        JsonObject list = new JsonObject();
        // "replace" is fixed to false in this stub, whereas Forge's provider starts it at false
        // but lets a subclass switch it on.
        list.addProperty("replace", false);
        list.add("entries", entries);
        writes.add(DataProvider.m_253162_(cache, list, data.resolve("forge/loot_modifiers/global_loot_modifiers.json")));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Global Loot Modifiers: " + modid;
    }
}
