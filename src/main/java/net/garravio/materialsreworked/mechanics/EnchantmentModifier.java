/*
 * Changes enchanting levels: books and enchanted books get level 0, and other non-empty stacks
 * that pass m_41792_ get half their level, at least 1. A crafted enchanted book has its result
 * count set to 0.
 */
package net.garravio.materialsreworked.mechanics;

import net.minecraft.world.item.BookItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class EnchantmentModifier {

    @SubscribeEvent
    public static void onEnchantmentLevelSet(EnchantmentLevelSetEvent event) {
        ItemStack stack = event.getItem();

        // Returns here so books never reach the halving below.
        if (stack.m_41720_() instanceof BookItem || stack.m_41720_() instanceof EnchantedBookItem) {
            event.setEnchantLevel(0);
            return;
        }

        if (!stack.m_41619_() && stack.m_41792_()) {
            // Integer halving: 30 gives 15, and 1 gives 0, which is raised to 1.
            int newLevel = Math.max(1, event.getEnchantLevel() / 2);
            event.setEnchantLevel(newLevel);
        }
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (event.getCrafting().m_41720_() instanceof EnchantedBookItem) {
            event.getCrafting().m_41764_(0);
        }
    }
}
