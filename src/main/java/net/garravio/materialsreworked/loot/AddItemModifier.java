/*
 * Global loot modifier that, once its conditions pass, may add one stack of a fixed item to the
 * generated loot, with a configured chance. The codec reads the base conditions plus item, count
 * and chance from JSON, so each configured instance carries its own values.
 */
package net.garravio.materialsreworked.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class AddItemModifier extends LootModifier {

    protected final Item item;
    protected final int count;
    /**
     * A float draw from 0 up to 1 is compared against this: at 0 nothing is ever added, and at 1
     * or more the stack is always added.
     */
    private final float chance;

    public AddItemModifier(final LootItemCondition[] conditionsIn, final Item item, final int count, final float chance) {
        super(conditionsIn);
        this.item = item;
        this.count = count;
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Draws from the loot context's random source. With chance 0.25, for example, the stack is
        // added only when the draw is below 0.25.
        if (context.m_230907_().m_188501_() < chance) {
            generatedLoot.add(new ItemStack(this.item, this.count));
        }
        return generatedLoot;
    }

    /**
     * count falls back to 1 when absent; item and chance have no default and must be present.
     */
    public static final Codec<AddItemModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(inst.group(
                    ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item),
                    Codec.INT.fieldOf("count").orElse(1).forGetter(m -> m.count),
                    Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance)
            ))
            .apply(inst, AddItemModifier::new));

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
