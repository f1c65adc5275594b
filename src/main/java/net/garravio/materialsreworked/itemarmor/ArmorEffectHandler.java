package net.garravio.materialsreworked.itemarmor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.render.ModParticles;

/**
 * Handles the Dreadmire Armor negation perk when worn by the player.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked")
public class ArmorEffectHandler {

    /**
     * Compared against the incoming amount before any reduction, so hits below 14 pass through
     * unchanged whatever armor is worn.
     */
    private static final float DAMAGE_THRESHOLD = 14.0F; // Only trigger if damage is this high or more

    private static final float BASE_REDUCTION = 0.5F; // 50% reduction for the first piece worn
    private static final float PER_PIECE_BONUS = 0.1F; // Additional 10% reduction per extra piece
    /**
     * With four pieces the formula reaches exactly 0.8, so this cap only binds if more than four
     * stacks are counted.
     */
    private static final float MAX_REDUCTION = 0.8F;   // Maximum 80% reduction

    /**
     * Listens for living entity hurt events. If the entity is a player wearing
     * Dreadmire Armor and the damage reaches the threshold, it reduces the damage
     * based on the number of armor pieces worn and triggers a custom effect.
     *
     * @param event The LivingHurtEvent.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        // Client side checks
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof Player player) {
            float incomingDamage = event.getAmount();

            if (incomingDamage < DAMAGE_THRESHOLD) return;

            // Each iterated stack holding a DreadmireArmorItem counts once; with no such stack
            // nothing is changed and no effects play.
            int dreadmirePieces = 0;
            for (ItemStack armorStack : player.m_6168_()) {
                if (armorStack.m_41720_() instanceof DreadmireArmorItem) {
                    dreadmirePieces++;
                }
            }

            if (dreadmirePieces > 0) {
                // 1 piece gives 0.5, 2 gives 0.6, 3 gives 0.7, 4 gives 0.8. Example: 20 damage
                // with 4 pieces removes 16 and leaves 4.
                float reductionPercent = BASE_REDUCTION + (PER_PIECE_BONUS * (dreadmirePieces - 1));

                reductionPercent = Math.min(reductionPercent, MAX_REDUCTION);

                float damageToRemove = incomingDamage * reductionPercent;
                float finalDamage = incomingDamage - damageToRemove;

                // Only the amount is changed; the hit still goes through, so a reduced hit is
                // never cancelled outright.
                event.setAmount(finalDamage);

                Level level = player.m_9236_();

                // Adjust pitch based on armor piece count
                // 0.3F base, +0.1F per piece
                float pitch = 0.3F + (dreadmirePieces * 0.1F);

                // Pitch runs from 0.4 with one piece to 0.7 with four.
                level.m_5594_(null,
                        player.m_20183_(),
                        SoundEvents.f_11937_,
                        SoundSource.PLAYERS,
                        5.0F,
                        pitch);

                level.m_5594_(null,
                        player.m_20183_(),
                        SoundEvents.f_11874_,
                        SoundSource.PLAYERS,
                        5.0F,
                        pitch);

                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11860_,
                        SoundSource.PLAYERS,
                        1.5F,
                        2.0F);

                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ModParticles.BINDING_FLAME.get(),
                            // Use player's actual position
                            player.m_20185_(), player.m_20227_(0.6), player.m_20189_(),
                            // Number of particles
                            30,
                            // Spread X, Y, Z
                            player.m_20205_() * 0.5, player.m_20206_() * 0.5, player.m_20205_() * 0.5,
                            // Speed
                            0.05);
                }
            }
        }
    }
}
