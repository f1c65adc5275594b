/*
 * Base class for the three chalice items. It holds the XP level cost and duration and builds the
 * tooltip. On server-side use it checks the level cost and maps the concrete subclass to a tier.
 * It then starts the effect in ChaliceEffectHandler, plays three sounds and removes one item
 * unless f_35937_ is set. Subclasses supply only constructor values and getBuffDescription lines.
 */
package net.garravio.materialsreworked.ItemChalice;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class RevocansChaliceItem extends Item {

    protected final int requiredXp;
    protected final int durationMinutes;

    public RevocansChaliceItem(Item.Properties properties, int requiredXp, int durationMinutes) {
        super(properties);
        this.requiredXp = requiredXp;
        this.durationMinutes = durationMinutes;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Put Your Monster-killing skills to the test for a chance to draw Enchant-upgrading flames").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Hold Shift to See Monster Buffs and Drops").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Requires " + requiredXp + " XP Levels").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("Lasts " + durationMinutes + " minutes").m_130940_(ChatFormatting.DARK_PURPLE));

        if (Screen.m_96638_()) {
            for(Component line : getBuffDescription()) {
                tooltip.add(line);
            }
        }
    }

    protected abstract List<Component> getBuffDescription();

    public boolean canUse(Player player) {
        // Fails when f_36078_ is below requiredXp; for example, with requiredXp 16 a value of 15
        // fails and 16 passes.
        if (player.f_36078_ < requiredXp) {
            player.m_5661_(
                    Component.m_237113_("You need at least " + requiredXp + " XP levels to use this!").m_130940_(ChatFormatting.RED),
                    true
            );
            return false;
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Activation happens only when f_46443_ is false; otherwise the method skips straight to
        // the final return with nothing activated or removed.
        if (!level.f_46443_) {
            if (!canUse(player)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            ChaliceEffectHandler.ChaliceTier tier;
            // The tier is picked by instanceof, so any other subclass fails without activating.
            if (this instanceof CommonRevocansChaliceItem) tier = ChaliceEffectHandler.ChaliceTier.COMMON;
            else if (this instanceof RareRevocansChaliceItem) tier = ChaliceEffectHandler.ChaliceTier.RARE;
            else if (this instanceof EpicRevocansChaliceItem) {
                tier = ChaliceEffectHandler.ChaliceTier.EPIC;
                // EPIC applies 6.0F at once; ChaliceEvents keeps the value capped while the tier
                // lasts.
                player.m_21153_(6.0F);
            } else {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Minutes × 60 seconds × 20 ticks; for example, Rare's 20 minutes gives 24,000,
            // counted down once per server tick by ChaliceEffectHandler.tickAll.
            int durationTicks = durationMinutes * 60 * 20;
            ChaliceEffectHandler.activate(player, tier, durationTicks);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12286_, SoundSource.PLAYERS, 4.0F, 0.6F);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11739_, SoundSource.PLAYERS, 0.5f, 0.6f);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12384_, SoundSource.PLAYERS, 1.5f, 0.8f);

            player.m_5661_(
                    Component.m_237113_("Chalice activated for " + durationMinutes + " minutes!").m_130940_(ChatFormatting.DARK_PURPLE),
                    true
            );

            // One item is removed only when f_35937_ is false.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // Both the client path and server-side success return m_19096_; the failure branches above
        // return m_19100_.
        return InteractionResultHolder.m_19096_(stack);
    }
}
