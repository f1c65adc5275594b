// Stand-in for Forge's BlockStateProvider: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

/** Writes assets/ns/blockstates/name.json for each block, plus the block models made through models(). */
public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.pathProvider = output.m_245269_(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    /** A cube with the texture ns:block/name. */
    public void simpleBlock(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        simpleBlock(block, models().cubeAll(id.m_135815_(), new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_())));
    }

    public void simpleBlock(Block block, ModelFile model) {
        getVariantBuilder(block).partialState().modelForState().modelFile(model).addModel();
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return registeredBlocks.computeIfAbsent(block, b -> new VariantBlockStateBuilder());
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        registeredBlocks.clear();
        blockModels.generatedModels.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        // Only block models and blockstates are written in this stub, while Forge's provider also
        // writes the item models made through itemModels().
        writes.add(blockModels.generateAll(cache));
        registeredBlocks.forEach((block, states) ->
                writes.add(DataProvider.m_253162_(cache, states.toJson(), pathProvider.m_245731_(ForgeRegistries.BLOCKS.getKey(block)))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Block States: " + modid;
    }
}
