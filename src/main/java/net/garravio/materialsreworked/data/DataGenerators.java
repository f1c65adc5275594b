/*
 * Registers the mod's data-generation providers when GatherDataEvent fires on the mod bus. The
 * handler takes four things from the event: the generator, its pack output, the existing-file
 * helper and the async registry lookup. It then passes them to each provider. The server-side
 * providers run only when the event includes server data: recipes, loot tables, block tags, loot
 * modifiers, and configured and placed features. The client-side providers run only when it
 * includes client data: block states, item models and the en_us language file.
 */
package net.garravio.materialsreworked.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus is needed because GatherDataEvent is posted there, not on the game event bus.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // The lookup is still a future at this point; only the tag and the two feature providers
        // receive it.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        generator.addProvider(event.includeServer(), new RecipeGenerator(output));
        // The empty set means no loot table names are required to exist. Each sub-provider pairs a
        // table generator with the parameter set its tables are checked against.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Collections.emptySet(), List.of(
                new LootTableProvider.SubProviderEntry(BlockLootTables::new, LootContextParamSets.f_81421_),
                new LootTableProvider.SubProviderEntry(EntityLootTables::new, LootContextParamSets.f_81415_))));
        generator.addProvider(event.includeServer(), new ModBlockTagGenerator(output, lookupProvider, existingFileHelper));
        generator.addProvider(event.includeServer(), new LootModifierProvider(output));
        generator.addProvider(event.includeServer(), new FeatureProvider(output, lookupProvider));
        generator.addProvider(event.includeServer(), new PlacedFeatureProvider(output, lookupProvider));
        generator.addProvider(event.includeClient(), new BlockStateGenerator(output, existingFileHelper));
        generator.addProvider(event.includeClient(), new ItemModelGenerator(output, existingFileHelper));
        generator.addProvider(event.includeClient(), new LanguageGenerator(output, "en_us"));
    }
}
