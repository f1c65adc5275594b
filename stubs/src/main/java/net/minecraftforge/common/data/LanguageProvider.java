// Stand-in for Forge's LanguageProvider: only what Materials Reworked uses.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Writes assets/modid/lang/locale.json; item and block keys are item.ns.path and block.ns.path. */
public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    public void add(Item key, String name) {
        // The key is built from the registry name here, unlike Forge, which takes the item's
        // getDescriptionId(); for a block item vanilla gives block.ns.path but this stub writes
        // item.ns.path.
        add(descriptionId("item", ForgeRegistries.ITEMS.getKey(key)), name);
    }

    public void add(Block key, String name) {
        add(descriptionId("block", ForgeRegistries.BLOCKS.getKey(key)), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        }
    }

    private static String descriptionId(String kind, ResourceLocation id) {
        return kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        data.clear();
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        Path path = output.m_245114_().resolve("assets/" + modid + "/lang/" + locale + ".json");
        // The file is written even when no translations were added, whereas Forge's provider skips
        // saving an empty map.
        return DataProvider.m_253162_(cache, json, path);
    }

    @Override
    public String m_6055_() {
        return "Languages: " + locale;
    }
}
