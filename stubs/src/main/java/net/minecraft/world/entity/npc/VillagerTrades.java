// Stand-in for Minecraft's VillagerTrades: only what Materials Reworked uses.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.registries.ForgeRegistries;

/** Trades per profession and level (1-5); the librarian sells enchanted books at every level but 5. */
public class VillagerTrades {
    /**
     * Only the librarian appears here; Minecraft's map covers every profession.
     */
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> f_35627_ = Map.of(VillagerProfession.f_35594_, librarian());

    public interface ItemListing {
        @Nullable
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }

    private static Int2ObjectMap<ItemListing[]> librarian() {
        ItemListing books = (trader, random) -> new MerchantOffer(new ItemStack(Items.f_42517_, 4), new ItemStack(Items.f_42616_), 12, 2, 0.05F);
        ItemListing enchanted = VillagerTrades::enchantedBook;
        Int2ObjectMap<ItemListing[]> trades = new Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 4; level++) trades.put(level, new ItemListing[] {books, enchanted});
        trades.put(5, new ItemListing[] {books});
        return trades;
    }

    private static MerchantOffer enchantedBook(Entity trader, RandomSource random) {
        // This picks from every registered enchantment; Minecraft's librarian keeps only tradeable
        // ones and doubles the price of treasure enchantments.
        List<Enchantment> all = new ArrayList<>(ForgeRegistries.ENCHANTMENTS.getValues());
        Enchantment enchantment = all.get(random.m_188503_(all.size()));
        int level = 1 + random.m_188503_(enchantment.m_6586_());
        ItemStack book = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(enchantment, level));
        int cost = Math.min(64, 2 + random.m_188503_(5 + level * 10) + 3 * level);
        return new MerchantOffer(new ItemStack(Items.f_42616_, cost), book, 12, 5, 0.2F);
    }
}
