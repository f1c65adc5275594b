/*
 * Defines an item that, when level.f_46443_ is false, turns an interaction into an enchanted book
 * holding one enchantment picked from a static table of thirteen. It plays two sounds at the
 * player's position and returns the book. When level.f_46443_ is true, it returns the held stack
 * through m_19090_. The static block fills the table once, and every instance draws from it. The
 * tooltip gets one yellow line ahead of whatever the superclass adds.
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

public class RareBundleItem extends Item {
    /**
     * Each key is one candidate for the book. The book always gets level 1, so the stored 1s do
     * not change the result.
     */
    private static final Map<Enchantment, Integer> RARE_ENCHANTMENTS = new HashMap<>();
    static {
        RARE_ENCHANTMENTS.put(Enchantments.f_44986_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44973_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44987_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44982_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44972_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44965_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44954_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_220304_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44974_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44983_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44958_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44959_, 1);
        RARE_ENCHANTMENTS.put(Enchantments.f_44985_, 1);
    }

    public RareBundleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bundleStack = player.m_21120_(hand);
        // The book is built and the sounds are played only on this branch. The other branch
        // returns bundleStack untouched.
        if (!level.f_46443_) {
            ItemStack enchantedBook = createRandomEnchantedBook(level.f_46441_);
            // Pitch is 0.8 + 0.4 × a random float; a draw of 0.25 gives 0.9. The second sound
            // draws again, so it may play at a different pitch.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_184214_, SoundSource.PLAYERS, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11713_, SoundSource.PLAYERS, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
            // The stack handed back is the book, and level.m_5776_() supplies the flag that goes
            // with it.
            return InteractionResultHolder.m_19092_(enchantedBook, level.m_5776_());
        }
        return InteractionResultHolder.m_19090_(bundleStack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The literal text is added before super.m_7373_ runs, so it appears ahead of any
        // inherited tooltip lines.
        pTooltipComponents.add(Component.m_237113_("Contains a Random Rare Enchantment")
                .m_130940_(ChatFormatting.YELLOW));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    private ItemStack createRandomEnchantedBook(RandomSource random) {
        List<Enchantment> enchantments = new ArrayList<>(RARE_ENCHANTMENTS.keySet());
        // The keys are copied into a list so they can be indexed. With thirteen entries the bound
        // is 13, and a draw of 12 selects the last key in the HashMap's iteration order.
        Enchantment randomEnchant = enchantments.get(random.m_188503_(enchantments.size()));
        ItemStack book = new ItemStack(Items.f_42690_);
        // A fresh stack of Items.f_42690_ receives the chosen enchantment at level 1 through
        // m_41153_.
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(randomEnchant, 1));
        return book;
    }
}
