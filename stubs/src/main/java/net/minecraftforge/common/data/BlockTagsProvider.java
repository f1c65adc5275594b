// Stand-in for Forge's BlockTagsProvider: only what Materials Reworked uses.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Writes data/ns/tags/blocks/path.json ({"values": [...]}) for each tag the subclass fills. */
public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<ResourceLocation, List<Block>> tags = new LinkedHashMap<>();

    /**
     * The existingFileHelper is ignored here, while Forge uses it to track written tags and to
     * check that referenced tags exist.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
            @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "tags/blocks");
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender m_206424_(TagKey<Block> tag) {
        return new TagAppender(tags.computeIfAbsent(tag.f_203868_(), k -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            tags.clear();
            m_6577_(provider);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tags.forEach((id, blocks) -> {
                JsonArray values = new JsonArray();
                blocks.forEach(b -> values.add(ForgeRegistries.BLOCKS.getKey(b).toString()));
                JsonObject json = new JsonObject();
                json.add("values", values);
                writes.add(DataProvider.m_253162_(output, json, pathProvider.m_245731_(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String m_6055_() {
        return "Block Tags: " + modId;
    }

    public static class TagAppender {
        private final List<Block> values;

        TagAppender(List<Block> values) {
            this.values = values;
        }

        public TagAppender m_255245_(Block block) {
            values.add(block);
            return this;
        }
    }
}
