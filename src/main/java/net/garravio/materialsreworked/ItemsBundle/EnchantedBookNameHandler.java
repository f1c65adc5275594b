package net.garravio.materialsreworked.ItemsBundle;

import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantedBookNameHandler {

    // Sets of Enchantments designated Common, Rare, and Epic (Abnormal)
    private static final Set<Enchantment> COMMON_ENCHANTMENTS = EnchantedBookRarityHandler.getCommonEnchantments();
    /**
     * Calling the getter initializes EnchantedBookRarityHandler first, so these fields hold its
     * sets and are never null.
     */
    private static final Set<Enchantment> RARE_ENCHANTMENTS = EnchantedBookRarityHandler.getRareEnchantments();
    private static final Set<Enchantment> EPIC_ENCHANTMENTS = EnchantedBookRarityHandler.getEpicEnchantments();

    /**
     * Handles changing the item name when picked up
     * @param event The item pickup event to handle
     */
    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        // Only pickup and crafting rename books in this class. Books obtained any other way keep
        // their name unless something else calls updateBookName.
        updateBookName(event.getStack());
    }

    /**
     * Handles changing the item name when crafted
     * @param event The item crafted event to handle
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        updateBookName(event.getCrafting());
    }

    /**
     * Updates the name with the appropriate color and rarity based on the primary enchantment it contains.
     * Uses the Enchantment Lists initialized in EnchantedBookRarityHandler as a basis for color determination.
     * @param stack ItemStack from which to update
     */
    public static void updateBookName(ItemStack stack) {
        if (!(stack.m_41720_() instanceof EnchantedBookItem)) return; // Only affects Enchanted Books

        // A book with no enchantments is left with its current name.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        if (enchantments.isEmpty()) return;

        // Only the first key the map yields decides the tag. Other enchantments on the same book
        // are ignored.
        Enchantment primaryEnchant = enchantments.keySet().iterator().next();
        String rarityTag;
        ChatFormatting color;

        // Epic is checked before rare, so an enchantment listed in both would show as Abnormal.
        // Anything in neither set falls to Common, listed or not.
        if (EPIC_ENCHANTMENTS.contains(primaryEnchant)) {
            rarityTag = "Abnormal";
            color = ChatFormatting.LIGHT_PURPLE;
        } else if (RARE_ENCHANTMENTS.contains(primaryEnchant)) {
            rarityTag = "Rare";
            color = ChatFormatting.RED;
        } else {
            rarityTag = "Common";
            color = ChatFormatting.AQUA;
        }

        MutableComponent rarityComponent = Component.m_237113_("[" + rarityTag + "] ")
                .m_130938_(style -> style.m_131155_(true).m_131140_(color));
        MutableComponent bookNameComponent = Component.m_237115_("item.minecraft.enchanted_book")
                .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW).m_131155_(false));

        MutableComponent newName = rarityComponent.m_6881_().m_7220_(bookNameComponent);

        // Renaming writes the new name onto the stack itself, so it persists after the event.
        stack.m_41714_(newName);
    }
}
