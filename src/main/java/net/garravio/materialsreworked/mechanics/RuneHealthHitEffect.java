/*
 * When a player is the entity behind a hurt event and holds a GreatHealthRuneItem in the main
 * hand, the target is healed by 20, one item is taken from that stack, and particles and a sound
 * play. The event is not cancelled and its amount is not changed, so the hit's damage still
 * applies.
 */
package net.garravio.materialsreworked.mechanics;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.item.GreatHealthRuneItem;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class RuneHealthHitEffect {

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            LivingEntity target = event.getEntity();

            // Kept as a stack so the shrink below acts on the held items.
            ItemStack usedItemStack = player.m_21205_();
            Item usedItem = player.m_21205_().m_41720_();

            if (isHealingItem(usedItem)) {
                float healAmount = 20.0f;
                target.m_5634_(healAmount);
                // Taken on every matching hit, with no check on the player's mode.
                usedItemStack.m_41774_(1);


                if (target.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123784_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
                    serverLevel.m_8767_(ParticleTypes.f_123809_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
                    serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }
    }

    /**
     * An instanceof test, so subclasses of GreatHealthRuneItem count too.
     */
    private static boolean isHealingItem(Item item) {
        return item instanceof GreatHealthRuneItem;
    }
}
