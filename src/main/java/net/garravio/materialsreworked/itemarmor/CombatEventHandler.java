package net.garravio.materialsreworked.itemarmor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles passive combat effects like the Dreadmire Sword's combo.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked")
public class CombatEventHandler {

    private static final String NBT_COMBO_COUNT = "materialsreworked:sword_combo_count";
    private static final int MAX_COMBO_COUNT = 4; // 4 hits = +4 damage bonus

    /**
     * Listens for any living entity taking damage to apply the Dreadmire Sword's combo damage bonus.
     *
     * @param event The LivingHurtEvent.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();

        // Ignore indirect damage like projectiles or magic
        if (source.m_269014_()) {
            return;
        }

        // The indirect-damage check above runs first, so projectiles from a sword holder never get
        // the bonus.
        if (source.m_7639_() instanceof Player player) {
            if (!(player.m_21205_().m_41720_() instanceof DreadmireSwordItem)) {
                return;
            }

            // Stop on client side
            if (player.m_9236_().f_46443_) {
                return;
            }

            CompoundTag nbt = player.getPersistentData();
            // One bonus damage per stored combo point, e.g. a count of 3 turns a 7 damage hit into
            // 10; a count of 0 leaves the hit alone.
            int currentCombo = nbt.m_128451_(NBT_COMBO_COUNT);

            float bonusDamage = currentCombo;

            if (bonusDamage > 0) {
                float originalDamage = event.getAmount();
                event.setAmount(originalDamage + bonusDamage);
            }
        }
    }
}
