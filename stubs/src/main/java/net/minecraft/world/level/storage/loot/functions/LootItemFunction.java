// Stand-in for Minecraft's LootItemFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.function.BiFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraftforge.registries.ForgeRegistries;

/** Changes a rolled stack; written as {"function": type, ...}. */
public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    JsonObject toJson();

    /**
     * Only five function types are read, and any other throws; Minecraft reads many more. No
     * function here keeps a "conditions" list of its own, which Minecraft's conditional functions
     * test before applying.
     */
    static LootItemFunction fromJson(JsonObject json) {
        String type = new ResourceLocation(json.get("function").getAsString()).toString();
        switch (type) {
            case "minecraft:set_count":
                return new SetItemCountFunction(NumberProvider.fromJson(json.get("count")));
            case "minecraft:looting_enchant":
                return new LootingEnchantFunction(NumberProvider.fromJson(json.get("count")));
            case "minecraft:set_potion":
                Potion potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(json.get("id").getAsString()));
                if (potion == null) {
                    throw new JsonParseException("Unknown potion " + json.get("id"));
                }
                return new SetPotionFunction(potion);
            case "minecraft:apply_bonus":
                return ApplyBonusCount.fromJson(json);
            case "minecraft:explosion_decay":
                return new ApplyExplosionDecay();
            default:
                throw new JsonParseException("Unknown loot function " + type);
        }
    }

    static JsonObject json(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("function", type);
        return json;
    }

    interface Builder {
        LootItemFunction m_7453_();
    }
}
