/*
 * A Forge event subscriber that reshapes anvil results. onAnvilUpdate runs at highest priority and
 * checks in order: upgrading an enchanted book with one of three custom items, raw material plus
 * the piece item into ingots, pairs of enchanted books, equal non-book items, and any remaining
 * pair with a same-level enchantment match. XP conversions get a FromSameLevelEnchants boolean tag
 * on their output. When a result is taken, onAnvilRepair reads that tag and, if it is absent and
 * the right input is an enchanted book, gives a single copy of that book to the player. Both
 * handlers share the three registry handles and the upgrade-map supplier.
 */
package net.garravio.materialsreworked.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.item.ItemModifier;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnvilBehaviorHandler {
    /**
     * These hold registry handles; get() is called only inside the supplier and the event
     * handlers, never during static initialization.
     */
    private static final RegistryObject<Item> PIECE_XP_ITEM = ItemModifier.PIECE_XP_ITEM;
    private static final RegistryObject<Item> CLUMP_XP_ITEM = ItemModifier.CLUMP_XP_ITEM;
    private static final RegistryObject<Item> ABNORMAL_XP_ITEM = ItemModifier.ABNORMAL_XP_ITEM;
    /**
     * Each get() call builds a new HashMap that maps each enchantment to the item needed to raise
     * it. A tier is left out entirely when its item's get() returns null.
     */
    private static final Supplier<Map<Enchantment, Item>> ENCHANTMENT_UPGRADE_MAP = () -> {
        Map<Enchantment, Item> map = new HashMap<>();

        // Common
        if (PIECE_XP_ITEM.get() != null) {
            map.put(Enchantments.f_44977_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44984_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44969_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44968_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44966_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44978_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44979_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44975_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44963_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44967_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44988_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44960_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44971_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44955_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44957_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44956_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44970_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44976_, PIECE_XP_ITEM.get());
            map.put(Enchantments.f_44961_, PIECE_XP_ITEM.get());
        }

        // Rare
        if (CLUMP_XP_ITEM.get() != null) {
            map.put(Enchantments.f_44986_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44973_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44987_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44982_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44972_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44954_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_220304_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44974_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44983_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44965_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44958_, CLUMP_XP_ITEM.get());
            map.put(Enchantments.f_44959_, CLUMP_XP_ITEM.get());
        }

        // Epic
        if (ABNORMAL_XP_ITEM.get() != null) {
            map.put(Enchantments.f_44981_, ABNORMAL_XP_ITEM.get());
            map.put(Enchantments.f_44980_, ABNORMAL_XP_ITEM.get());
            map.put(Enchantments.f_44989_, ABNORMAL_XP_ITEM.get());
            map.put(Enchantments.f_44953_, ABNORMAL_XP_ITEM.get());
            map.put(Enchantments.f_44990_, ABNORMAL_XP_ITEM.get());
            map.put(Enchantments.f_44962_, ABNORMAL_XP_ITEM.get());
        }

        return map;
    };

    /**
     * Highest priority makes this listener set output, cost and cancellation before lower-priority
     * listeners handle the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // Skip empty inputs
        if (left.m_41619_() || right.m_41619_()) return;

        // Check for ANY custom enchantment upgrade scenario first
        if (isCustomUpgrade(left, right)) {
            // The method returns here even when handleEnchantmentUpgrade finds nothing to raise
            // and sets no output.
            handleEnchantmentUpgrade(event, left, right);
            return;
        }

        Item rawDreadmire = ItemModifier.RAW_DREADMIRE.get();
        Item pieceXP = ItemModifier.PIECE_XP_ITEM.get();
        Item dreadmireIngot = ItemModifier.DREADMIRE_INGOT.get();

        // Case 1: Raw Dreadmire + XP -> Ingot
        boolean leftIsRaw = left.m_150930_(rawDreadmire);
        boolean rightIsPiece = right.m_150930_(pieceXP);

        // The output count equals the whole left stack. For example, 12 raw pieces plus one piece
        // item give 12 ingots for cost 3 and consume 1 item from the right slot.
        if (leftIsRaw && rightIsPiece) {
            int amount = left.m_41613_();
            ItemStack output = new ItemStack(dreadmireIngot, amount);
            event.setOutput(output);
            event.setCost(3);
            event.setMaterialCost(1);
            return;
        }

        // Case 2: Combining two enchanted books
        if (left.m_41720_() instanceof EnchantedBookItem &&
                right.m_41720_() instanceof EnchantedBookItem) {

            // If the books have ANY matching enchantment at the same level,
            // consume the RIGHT book and produce XP.
            if (hasMatchingEnchantments(left, right)) {
                // One shared enchantment at equal level is enough. Two books both holding the same
                // enchantment at level 2 become one piece item.
                event.setOutput(new ItemStack(PIECE_XP_ITEM.get()));
                event.setCost(5);
                event.setMaterialCost(1);

                // The tag is written on the stack just given to the event, which lets
                // onAnvilRepair recognise this output once it is taken.
                ItemStack output = event.getOutput();
                CompoundTag tag = output.m_41784_();
                tag.m_128379_("FromSameLevelEnchants", true);
            } else {
                // If no matching enchantments exist, cancel the event.
                event.setCanceled(true);
            }
            // Book pairs return here in every case, so they never reach Case 3 or Case 4.
            return;
        }

        // Case 3: Cancel same-item non-book repairs
        if (left.m_41793_() && right.m_41793_() &&
                !(left.m_41720_() instanceof EnchantedBookItem) &&
                !(right.m_41720_() instanceof EnchantedBookItem) &&
                left.m_41720_() == right.m_41720_()) {
            // This check runs before Case 4, so two equal non-book items are cancelled even when
            // their enchantments match at the same level.
            event.setCanceled(true);
            return;
        }

        // Case 4: Matching enchantment levels produce XP
        if (hasMatchingEnchantments(left, right)) {
            event.setOutput(new ItemStack(PIECE_XP_ITEM.get()));
            event.setCost(5);
            event.setMaterialCost(1);

            ItemStack output = event.getOutput();
            CompoundTag tag = output.m_41784_();
            tag.m_128379_("FromSameLevelEnchants", true);

        } else if (right.m_41720_() instanceof EnchantedBookItem) {
            // Output and cost are left for other listeners; this handler changes only the consumed
            // count.
            event.setMaterialCost(0); // Prevent vanilla from consuming the book
        }
    }

    /**
     * Books are read through m_44882_ of their m_41163_ data, and other items through m_44831_.
     * The method returns true at the first enchantment present on both sides at the same level.
     * For example, left {A:3, B:1} and right {B:1} gives true at B, while right {A:2} gives false.
     */
    private static boolean hasMatchingEnchantments(ItemStack left, ItemStack right) {
        Map<Enchantment, Integer> leftEnchants = left.m_41720_() instanceof EnchantedBookItem
                ? EnchantmentHelper.m_44882_(EnchantedBookItem.m_41163_(left))
                : EnchantmentHelper.m_44831_(left);

        Map<Enchantment, Integer> rightEnchants = right.m_41720_() instanceof EnchantedBookItem
                ? EnchantmentHelper.m_44882_(EnchantedBookItem.m_41163_(right))
                : EnchantmentHelper.m_44831_(right);

        for (Map.Entry<Enchantment, Integer> entry : leftEnchants.entrySet()) {
            Enchantment enchant = entry.getKey();
            int leftLevel = entry.getValue();

            if (rightEnchants.containsKey(enchant)) {
                int rightLevel = rightEnchants.get(enchant);
                if (leftLevel == rightLevel) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the left-book, right-custom-item order counts. Swapping the two inputs skips the
     * upgrade path.
     */
    private static boolean isCustomUpgrade(ItemStack left, ItemStack right) {
        // Check if left is enchanted book and right is custom XP
        return left.m_41720_() instanceof EnchantedBookItem &&
                isUpgradeItem(right);
    }

    /**
     * Any of the three items qualifies here, whatever tier the book needs. The tier is matched
     * later, per enchantment, in handleEnchantmentUpgrade.
     */
    private static boolean isUpgradeItem(ItemStack stack) {
        return stack.m_150930_(PIECE_XP_ITEM.get()) ||
                stack.m_150930_(CLUMP_XP_ITEM.get()) ||
                stack.m_150930_(ABNORMAL_XP_ITEM.get());
    }

    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        // This is the stack onAnvilUpdate set, so the boolean written there is what marks the XP
        // conversions.
        ItemStack result = event.getOutput();

        // Check if this is one of our special repairs
        if (result.m_41782_() && result.m_41783_().m_128471_("FromSameLevelEnchants")) {
            // The right item stays consumed
            return;
        }

        // Keep the book for any other repair scenarios
        if (event.getRight().m_41720_() instanceof EnchantedBookItem) {
            // A count-1 copy of the right book is added through m_150109_().m_36054_ for every
            // taken result without the tag, including vanilla ones.
            ItemStack preservedBook = event.getRight().m_41777_();
            preservedBook.m_41764_(1); // Ensure single item stack
            event.getEntity().m_150109_().m_36054_(preservedBook);
        }
    }

    private static void handleEnchantmentUpgrade(AnvilUpdateEvent event, ItemStack bookStack, ItemStack upgradeItem) {
        // The book is read with m_44831_, the call hasMatchingEnchantments uses for non-book
        // items, rather than the m_44882_ path it uses for books.
        Map<Enchantment, Integer> bookEnchants = EnchantmentHelper.m_44831_(bookStack);
        Map<Enchantment, Item> upgradeMap = ENCHANTMENT_UPGRADE_MAP.get();

        // Only the first entry in map order whose required item matches and whose level is below
        // m_6586_() is raised; other enchantments on the copy are left as they are.
        for (Map.Entry<Enchantment, Integer> entry : bookEnchants.entrySet()) {
            Enchantment enchant = entry.getKey();
            Item requiredItem = upgradeMap.get(enchant);

            if (requiredItem != null && upgradeItem.m_150930_(requiredItem)) {
                int currentLevel = entry.getValue();
                // An enchantment already at m_6586_() is skipped and the loop tries the next one.
                // If none qualifies, no output is set.
                if (currentLevel < enchant.m_6586_()) {
                    ItemStack result = bookStack.m_41777_();
                    // The copy goes to m_41153_ with the level one higher, so level 2 becomes
                    // level 3.
                    EnchantedBookItem.m_41153_(result, new EnchantmentInstance(enchant, currentLevel+1));
                    event.setOutput(result);
                    event.setCost(calculateUpgradeCost(currentLevel));
                    event.setMaterialCost(1);
                    return;
                }
            }
        }
    }

    /**
     * Cost is linear in the current level: raising from level 1 costs 3, and raising from level 4
     * costs 12.
     */
    private static int calculateUpgradeCost(int currentLevel) {
        return currentLevel * 3;
    }
}
