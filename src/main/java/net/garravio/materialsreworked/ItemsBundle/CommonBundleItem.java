/*
 * Gives the player an enchanted book holding one of the 20 keys in COMMON_ENCHANTMENTS at level 1,
 * in place of the held stack. m_7203_ draws from level.f_46441_ and plays two sounds only when
 * level.f_46443_ is false, and returns the new book through m_19092_. In the other case it returns
 * the held stack through m_19090_. m_7373_ adds a blue tooltip line.
 */
package net.garravio.materialsreworked.ItemsBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class CommonBundleItem extends Item {

    // List of available enchantments
    private static final Map<Enchantment, Integer> COMMON_ENCHANTMENTS = new HashMap<>();

    static {
        // The entries are added in a static block, so the map is complete before any instance's
        // m_7203_ can run.
        COMMON_ENCHANTMENTS.put(Enchantments.f_44977_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44984_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44969_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44968_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44966_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44978_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44979_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44975_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44963_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44967_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44988_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44960_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44971_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44955_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44957_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44956_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44970_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44976_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44961_, 1);
        COMMON_ENCHANTMENTS.put(Enchantments.f_44953_, 1);
    }

    public CommonBundleItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bundleStack = player.m_21120_(hand);

        // Both the book and the sounds depend on this check. When it fails, the method goes
        // straight to the final return.
        if (!level.f_46443_) {
            // Generate a random enchanted book
            ItemStack enchantedBook = createRandomEnchantedBook(level.f_46441_);

            // Play sound effects
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184214_, SoundSource.PLAYERS, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
            // The pitch is 0.8 plus 0.4 times the m_188501_ value. A value of 0 gives 0.8, and
            // 0.75 gives 1.1.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11713_, SoundSource.PLAYERS, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);

            // Replace the held bundle with the enchanted book
            return InteractionResultHolder.m_19092_(enchantedBook, level.m_5776_());
        }

         // The stack fetched by m_21120_ is passed back without changes.
         return InteractionResultHolder.m_19090_(bundleStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Blue sets this bundle apart from the other bundle items, whose tooltip line is green.
        tooltip.add(Component.m_237113_("Contains a Random Common Enchantment; upgrade away!").m_130940_(ChatFormatting.BLUE));
        super.m_7373_(stack, level, tooltip, flag);
    }

    //Method to generate a random enchanted book
    private ItemStack createRandomEnchantedBook(RandomSource random) {
        // The list is rebuilt on every call from the map's keys, so adding an entry to the static
        // block is enough to make it drawable.
        List<Enchantment> enchantments = new ArrayList<>(COMMON_ENCHANTMENTS.keySet());
        // With 20 keys, an index of 19 picks the last element, and any index outside 0 to 19 would
        // make get throw.
        Enchantment randomEnchant = enchantments.get(random.m_188503_(enchantments.size()));

        // Create the enchanted book
        ItemStack book = new ItemStack(Items.f_42690_);
        // Level 1 is fixed here, regardless of the value stored for the key.
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(randomEnchant, 1));
        return book;
    }

}
