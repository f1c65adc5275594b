/*
 * Edits the trade pool of one villager profession when Forge fires VillagerTradesEvent; the
 * annotation registers it on the Forge bus. Listings judged to be enchanted book trades are
 * stripped from levels 1 to 5. Fixed-range bundle and rock offers are then appended at levels 1,
 * 2, 3 and 5, and a coin toss decides which of the two common bundles comes first.
 */
package net.garravio.materialsreworked.loot;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.item.ItemModifier;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerTradeModifier {

    @SubscribeEvent
    public static void onVillagerTradesEvent(VillagerTradesEvent event) {

        if (event.getType() == VillagerProfession.f_35594_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            for (int i = 1; i <= 5; i++) {
                List<VillagerTrades.ItemListing> levelTrades = trades.get(i);
                
                levelTrades.removeIf(trade -> isEnchantedBookTrade(trade));
            }

            // The toss is made once per event, so one bundle sits at level 1 with the cheaper
            // price and the other at level 2.
            boolean toolsFirst = RandomSource.m_216327_().m_188499_();
            
            if (toolsFirst) {
                trades.get(1).add(new BundleTrade(ItemModifier.TOOLS_COMMON_BUNDLE.get(), 15, 18, 2));
                trades.get(2).add(new BundleTrade(ItemModifier.ARMOR_COMMON_BUNDLE.get(), 18, 22, 5));
            } else {
                trades.get(1).add(new BundleTrade(ItemModifier.ARMOR_COMMON_BUNDLE.get(), 15, 18, 2));
                trades.get(2).add(new BundleTrade(ItemModifier.TOOLS_COMMON_BUNDLE.get(), 18, 22, 5));
            }
            
            trades.get(3).add(new BundleTrade(ItemModifier.WILD_BUNDLE.get(), 22, 26, 10));
            trades.get(5).add(new BundleTrade(ItemModifier.NIGHTMARE_ROCK.get(), 20, 32, 15));
        }
    }
    
    /**
     * Builds a sample offer with a null trader and a fresh random source, then checks its result
     * item. A null listing, a null offer or any exception counts as not matching, so such listings
     * are kept.
     */
    private static boolean isEnchantedBookTrade(VillagerTrades.ItemListing trade) {
        if (trade == null) return false;
        
        try {
            MerchantOffer offer = trade.m_213663_(null, RandomSource.m_216327_());
            return offer != null && offer.m_45368_().m_41720_() == Items.f_42690_;
        } catch (Exception e) {
            return false;
        }
    }
    
    private static class BundleTrade implements VillagerTrades.ItemListing {
        private final Item item;
        private final int minEmeralds;
        private final int maxEmeralds;
        private final int maxUses;
        private final int xpValue;

        public BundleTrade(Item item, int minEmeralds, int maxEmeralds, int xpValue) {
            this.item = item;
            this.minEmeralds = minEmeralds;
            this.maxEmeralds = maxEmeralds;
            // Every bundle offer allows three uses, whatever the item.
            this.maxUses = 3;
            this.xpValue = xpValue;
        }

        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource rand) {
            // The bound maxEmeralds - minEmeralds + 1 keeps the range inclusive: for 15 to 18 it
            // is 4, so the price lands on 15 through 18.
            int emeralds = minEmeralds + rand.m_188503_(maxEmeralds - minEmeralds + 1);
            // Takes a stack of the payment item sized emeralds for one of item, with a 0.05 price
            // multiplier.
            return new MerchantOffer(
                new ItemStack(Items.f_42616_, emeralds),
                new ItemStack(item, 1),
                maxUses,
                xpValue,
                0.05f
            );
        }
    }
}
