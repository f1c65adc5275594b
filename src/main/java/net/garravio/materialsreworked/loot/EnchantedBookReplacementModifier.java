/*
 * Rewrites a loot list by swapping each enchanted book stack for one bundle stack, picked by a
 * single random roll, and keeps every other stack in its original order. The three bundle items
 * and three chances are read through CODEC, which feeds the constructor. doApply only reads the
 * stored fields, so an instance carries no changing state between calls.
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

public class EnchantedBookReplacementModifier extends LootModifier {

    private final Item commonBundle;
    private final Item rareBundle;
    private final Item epicBundle;
    private final float commonChance;
    private final float rareChance;
    private final float epicChance;

    public EnchantedBookReplacementModifier(LootItemCondition[] conditionsIn, Item commonBundle, Item rareBundle, Item epicBundle, 
                                          float commonChance, float rareChance, float epicChance) {
        super(conditionsIn);
        this.commonBundle = commonBundle;
        this.rareBundle = rareBundle;
        this.epicBundle = epicBundle;
        this.commonChance = commonChance;
        this.rareChance = rareChance;
        this.epicChance = epicChance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // A fresh list is built instead of editing generatedLoot while iterating it, and its size
        // always equals the input's.
        ObjectArrayList<ItemStack> modifiedLoot = new ObjectArrayList<>();
        
        for (ItemStack stack : generatedLoot) {
            // A book stack of any count becomes one bundle, so a stack of two books yields a
            // single bundle.
            if (stack.m_41720_() instanceof EnchantedBookItem) {
                // Generate random chance between 0-1
                float roll = context.m_230907_().m_188501_();
                
                // The chances act as cumulative thresholds on one roll. With epicChance 0.05 and
                // rareChance 0.2, a roll of 0.03 gives epic and 0.15 gives rare, since it is below
                // 0.25; 0.5 falls through to common.
                if (roll < epicChance) {
                    modifiedLoot.add(new ItemStack(epicBundle));
                } else if (roll < epicChance + rareChance) {
                    modifiedLoot.add(new ItemStack(rareBundle));
                } else {
                    // The common share is whatever is left above epicChance + rareChance.
                    modifiedLoot.add(new ItemStack(commonBundle));
                }
            } else {
                modifiedLoot.add(stack);
            }
        }
        
        return modifiedLoot;
    }

    /**
     * Reads the base conditions, three item ids resolved through the Forge item registry and three
     * float fields, all of them required.
     */
    public static final Codec<EnchantedBookReplacementModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(inst.group(
                    ForgeRegistries.ITEMS.getCodec().fieldOf("common_bundle").forGetter(m -> m.commonBundle),
                    ForgeRegistries.ITEMS.getCodec().fieldOf("rare_bundle").forGetter(m -> m.rareBundle),
                    ForgeRegistries.ITEMS.getCodec().fieldOf("epic_bundle").forGetter(m -> m.epicBundle),
                    Codec.FLOAT.fieldOf("common_chance").forGetter(m -> m.commonChance),
                    Codec.FLOAT.fieldOf("rare_chance").forGetter(m -> m.rareChance),
                    Codec.FLOAT.fieldOf("epic_chance").forGetter(m -> m.epicChance)
            ))
            .apply(inst, EnchantedBookReplacementModifier::new));

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
