/*
 * Swaps every enchanted book stack in generated loot for a single stack of one configured item,
 * with no randomness, and leaves every other stack untouched and in place. The item id comes from
 * the replacement_item field through CODEC.
 */
package net.garravio.materialsreworked.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class FishingLootModifier extends LootModifier {

    private final Item replacementItem;

    public FishingLootModifier(LootItemCondition[] conditionsIn, Item replacementItem) {
        super(conditionsIn);
        this.replacementItem = replacementItem;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Built as a new list so the output keeps one entry per input stack; a book stack of any
        // count turns into exactly one replacement item.
        ObjectArrayList<ItemStack> modifiedLoot = new ObjectArrayList<>();
        
        for (ItemStack stack : generatedLoot) {
            if (stack.m_41720_() instanceof EnchantedBookItem) {
                modifiedLoot.add(new ItemStack(replacementItem));
            } else {
                modifiedLoot.add(stack);
            }
        }
        
        return modifiedLoot;
    }

    /**
     * replacement_item is required and resolved through the Forge item registry, after the usual
     * loot conditions.
     */
    public static final Codec<FishingLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec()
                    .fieldOf("replacement_item").forGetter(m -> m.replacementItem))
            .apply(inst, FishingLootModifier::new));

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
