/*
 * Holds three enchantment sets and uses them to relabel the first tooltip line of an enchanted
 * book with a colored rarity tag. The class annotation registers onItemTooltip on the Forge event
 * bus. It reads the book's enchantments, takes the first key, and checks EPIC_ENCHANTMENTS, then
 * RARE_ENCHANTMENTS, and otherwise treats the book as Common. The getters give the same sets to
 * EnchantedBookNameHandler, which repeats this classification when renaming the stack.
 */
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
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantedBookRarityHandler {

    /**
     * A getter called from another class first completes this class's static initialization, so
     * the returned set is already built. Callers cannot modify a set made by Set.of.
     */
    public static Set<Enchantment> getCommonEnchantments() {
        return COMMON_ENCHANTMENTS;
    }

    public static Set<Enchantment> getRareEnchantments() {
        return RARE_ENCHANTMENTS;
    }

    public static Set<Enchantment> getEpicEnchantments() {
        return EPIC_ENCHANTMENTS;
    }

    // Enchantment rarity sets
    private static final Set<Enchantment> COMMON_ENCHANTMENTS = Set.of(
            Enchantments.f_44977_,
            Enchantments.f_44984_,
            Enchantments.f_44969_,
            Enchantments.f_44968_,
            Enchantments.f_44966_,
            Enchantments.f_44978_,
            Enchantments.f_44979_,
            Enchantments.f_44975_,
            Enchantments.f_44963_,
            Enchantments.f_44967_,
            Enchantments.f_44988_,
            Enchantments.f_44960_,
            Enchantments.f_44971_,
            Enchantments.f_44955_,
            Enchantments.f_44957_,
            Enchantments.f_44956_,
            Enchantments.f_44970_,
            Enchantments.f_44976_,
            Enchantments.f_44961_
    );

    /**
     * Set.of rejects duplicate elements, so listing an enchantment twice within one set would make
     * class initialization fail.
     */
    private static final Set<Enchantment> RARE_ENCHANTMENTS = Set.of(
            Enchantments.f_44986_,
            Enchantments.f_44973_,
            Enchantments.f_44987_,
            Enchantments.f_44982_,
            Enchantments.f_44972_,
            Enchantments.f_44954_,
            Enchantments.f_220304_,
            Enchantments.f_44974_,
            Enchantments.f_44983_,
            Enchantments.f_44958_,
            Enchantments.f_44959_,
            Enchantments.f_44965_,
            Enchantments.f_44985_
    );

    /**
     * This set is checked first, so an enchantment listed both here and in RARE_ENCHANTMENTS would
     * be tagged Abnormal.
     */
    private static final Set<Enchantment> EPIC_ENCHANTMENTS = Set.of(
            Enchantments.f_44981_,
            Enchantments.f_44962_,
            Enchantments.f_44980_,
            Enchantments.f_44953_,
            Enchantments.f_44989_,
            Enchantments.f_44990_,
            Enchantments.f_44952_
    );

    /**
     * Handles changing the Tooltip name when hovered over.
     * Uses the Enchantment Lists initialized as a basis for color determination.
     * @param event The tooltip event to handle
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof EnchantedBookItem)) return; // Only affects Enchanted Books

        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        // A book with no enchantments keeps its default tooltip.
        if (enchantments.isEmpty()) return;

        // When a book has several enchantments, only the first key from the returned map's
        // iterator decides the tag.
        Enchantment primaryEnchant = enchantments.keySet().iterator().next();
        //Create the color scheme to display each rarity
        String rarityTag;
        ChatFormatting color;

        if (EPIC_ENCHANTMENTS.contains(primaryEnchant)) {
            rarityTag = "Abnormal";
            color = ChatFormatting.LIGHT_PURPLE;
        } else if (RARE_ENCHANTMENTS.contains(primaryEnchant)) {
            rarityTag = "Rare";
            color = ChatFormatting.RED;
        } else {
            // COMMON_ENCHANTMENTS is not checked here, so any enchantment missing from the other
            // two sets falls into this branch.
            rarityTag = "Common";
            color = ChatFormatting.AQUA;
        }

        //Construct the component for each rarity name color
        MutableComponent rarityComponent = Component.m_237113_("[" + rarityTag + "] ")
                .m_130938_(style -> style.m_131155_(true).m_131140_(color)); // Bold, Colored

        MutableComponent bookNameComponent = Component.m_237115_("item.minecraft.enchanted_book")
                .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW).m_131155_(false));

        MutableComponent newName = rarityComponent.m_6881_().m_7220_(bookNameComponent);

        // set(0, ...) overwrites the first tooltip line instead of adding one, so the list must
        // already hold at least one line. For example, a book whose first key is f_44986_ shows a
        // bold red "[Rare] " followed by the yellow name.
        event.getToolTip().set(0, newName);
    }
}
