/*
 * Generates blockstate and block model files under the "materialsreworked" namespace. Most blocks
 * use simpleBlock with its default cube model. Soul glass gets an explicit translucent model, and
 * the warp lode block gets a named model. The status core block is mapped per value of
 * StatusCoreBlock.ACTIVE to two separate models.
 */
package net.garravio.materialsreworked.data;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.block.StatusCoreBlock;

public class BlockStateGenerator extends BlockStateProvider {
    public BlockStateGenerator(PackOutput output, ExistingFileHelper exFileHelper) {
        // The namespace given here is what modLoc uses, so texture paths such as block/soul_glass
        // resolve inside it.
        super(output, "materialsreworked", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        simpleBlock(ModBlocks.HEALTH_ORE.get());
        simpleBlock(ModBlocks.RESIN_ROOT_BLOCK.get());
        simpleBlock(ModBlocks.DREG_WARP_BLOCK.get());
        simpleBlock(ModBlocks.DREAD_STONE_BLOCK.get());
        simpleBlock(ModBlocks.WARP_LODE_ORE_BLOCK.get());

        simpleBlock(ModBlocks.WARP_BRICK.get());
        simpleBlock(ModBlocks.CHISELED_WARP_BRICK.get());
        simpleBlock(ModBlocks.GREATER_WARP_BRICK.get());

        // The translucent render type lets the glass texture's partly transparent pixels blend
        // with what lies behind them. Without it, simpleBlock's default model would carry no
        // render type.
        ModelFile soulGlassModel = models().cubeAll(
                        "soul_glass",
                        modLoc("block/soul_glass"))
                .renderType("translucent");
        simpleBlock(ModBlocks.SOUL_GLASS_BLOCK.get(), soulGlassModel);

        // The model is named petrified_warp_lode and uses the block/petrified_warp_lode texture,
        // rather than simpleBlock's default model.
        simpleBlock(ModBlocks.WARP_LODE_BLOCK.get(),
                models().cubeAll("petrified_warp_lode", modLoc("block/petrified_warp_lode"))
        );

        // Create models for Status Core states
        ModelFile normalStatusCore = models().cubeAll(
                "status_core",
                modLoc("block/status_core")
        );

        ModelFile primedStatusCore = models().cubeAll(
                "primed_status_core",
                modLoc("block/primed_status_core")
        );

        // partialState constrains only ACTIVE, so each variant covers every state with that ACTIVE
        // value. false shows status_core and true shows primed_status_core.
        getVariantBuilder(ModBlocks.STATUS_CORE_BLOCK.get())
                .partialState()
                .with(StatusCoreBlock.ACTIVE, false)
                .modelForState()
                .modelFile(normalStatusCore)
                .addModel()
                .partialState()
                .with(StatusCoreBlock.ACTIVE, true)
                .modelForState()
                .modelFile(primedStatusCore)
                .addModel();
    }
}
