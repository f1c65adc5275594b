// Stand-in for Minecraft's SetPotionFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public class SetPotionFunction implements LootItemFunction {
    private final Potion potion;

    SetPotionFunction(Potion potion) {
        this.potion = potion;
    }

    public static LootItemFunction.Builder m_193075_(Potion potion) {
        return () -> new SetPotionFunction(potion);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        return PotionUtils.m_43549_(stack, potion);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = LootItemFunction.json("minecraft:set_potion");
        json.addProperty("id", ForgeRegistries.POTIONS.getKey(potion).toString());
        return json;
    }
}
