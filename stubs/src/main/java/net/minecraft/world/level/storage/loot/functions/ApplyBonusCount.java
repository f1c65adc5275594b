// Stand-in for Minecraft's ApplyBonusCount: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * apply_bonus with the ore_drops formula (the only one written): with the enchantment at level L on the tool, the
 * count is multiplied by 1 + max(0, a random whole number from -1 to L).
 */
public class ApplyBonusCount implements LootItemFunction {
    private final Enchantment enchantment;

    public ApplyBonusCount(Enchantment enchantment) {
        this.enchantment = enchantment;
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        int level = tool == null ? 0 : EnchantmentHelper.m_44843_(enchantment, tool);
        if (level > 0) {
            stack.m_41764_(stack.m_41613_() * (1 + Math.max(0, context.m_230907_().m_188503_(level + 2) - 1)));
        }
        return stack;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = LootItemFunction.json("minecraft:apply_bonus");
        json.addProperty("enchantment", ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString());
        json.addProperty("formula", "minecraft:ore_drops");
        return json;
    }

    static ApplyBonusCount fromJson(JsonObject json) {
        Enchantment enchantment = Enchantments.byId(new ResourceLocation(json.get("enchantment").getAsString()));
        // Only the ore_drops formula is accepted; Minecraft also reads binomial_with_bonus_count
        // and uniform_bonus_count, so JSON using either throws here.
        if (enchantment == null || !new ResourceLocation(json.get("formula").getAsString()).toString().equals("minecraft:ore_drops")) {
            throw new JsonParseException("Unknown bonus " + json);
        }
        return new ApplyBonusCount(enchantment);
    }
}
