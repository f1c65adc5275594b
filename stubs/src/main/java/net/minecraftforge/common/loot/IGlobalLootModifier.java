// Stand-in for Forge's IGlobalLootModifier: only what Materials Reworked uses.
package net.minecraftforge.common.loot;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Arrays;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.<LootItemCondition>of(j -> {
        try {
            return DataResult.success(LootItemCondition.fromJson(j.getAsJsonObject()));
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            return DataResult.error("Bad loot condition " + j + ": " + e.getMessage());
        }
    }, LootItemCondition::toJson).listOf().xmap(list -> list.toArray(new LootItemCondition[0]), Arrays::asList);

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
