// Stand-in for Minecraft's PotionItem: only what Materials Reworked uses.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

/** A drinkable potion: after 32 ticks the drinker gets the stack's effects and the bottle is left. */
public class PotionItem extends Item {
    public PotionItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            for (MobEffectInstance e : PotionUtils.m_43547_(stack)) {
                // Unlike vanilla, healing always heals and harming always hurts here; vanilla
                // swaps the two for undead drinkers.
                if (e.m_19544_() == MobEffects.f_19601_) entity.m_5634_(4 << e.m_19564_());
                else if (e.m_19544_() == MobEffects.f_19602_) entity.m_6469_(entity.m_269291_().m_269425_(), 6 << e.m_19564_());
                else entity.m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
            }
        }
        if (entity instanceof Player p && p.m_150110_().f_35937_) return stack;
        stack.m_41774_(1);
        if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
        if (entity instanceof Player p) p.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
