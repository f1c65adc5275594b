/*
 * Runs when a player with a RARE or EPIC chalice right-clicks a container that carries a LootTable
 * tag. It rolls a chance (0.15 for RARE, 0.25 for EPIC). On success it schedules a server task
 * that puts one RAW_DREADMIRE stack in the first empty slot, or drops it above the block if no
 * slot is empty. COMMON tier, no chalice, and client-side levels do nothing.
 */
package net.garravio.materialsreworked.ItemChalice;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.item.ItemModifier;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class ChestLootHandler {


    private static final float RARE_CHALICE_DREADMIRE_CHANCE = 0.15f;
    private static final float EPIC_CHALICE_DREADMIRE_CHANCE = 0.25f;

    @SubscribeEvent
    public static void onChestOpening(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.f_46443_) return;

        BlockPos pos = event.getPos();
        BlockEntity blockEntity = level.m_7702_(pos);

        if (blockEntity instanceof RandomizableContainerBlockEntity containerBE) {
            CompoundTag nbt = containerBE.m_187482_();
            // 8 is the NBT string tag type
            if (!nbt.m_128425_("LootTable", 8)) return;

            Player player = event.getEntity();
            ChaliceEffectHandler.ChaliceTier tier = ChaliceEffectHandler.getActiveTier(player);

            if (tier != null && tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.RARE.ordinal()) {
                float chance = (tier == ChaliceEffectHandler.ChaliceTier.EPIC) ? EPIC_CHALICE_DREADMIRE_CHANCE : RARE_CHALICE_DREADMIRE_CHANCE;

                // m_188501_ is compared against the chance; for example, a roll of 0.2 succeeds
                // for EPIC (0.2 < 0.25) but fails for RARE (0.2 >= 0.15).
                if (level.f_46441_.m_188501_() < chance) {

                    if (!(level instanceof ServerLevel serverLevel)) return;
                    // Scheduled at the current tick count (m_129921_) plus one, so it runs after
                    // this event. The block entity is fetched again because the block at pos may
                    // have changed by then.
                    serverLevel.m_7654_().m_6937_(new TickTask(serverLevel.m_7654_().m_129921_() + 1, () -> {
                        BlockEntity beAfterLoot = serverLevel.m_7702_(pos);
                        if (!(beAfterLoot instanceof RandomizableContainerBlockEntity containerAfterLoot)) {
                            return;
                        }

                        ItemStack dreadmireStack = new ItemStack(ItemModifier.RAW_DREADMIRE.get());
                        boolean itemInserted = false;

                        // Scans slots in order and places the single stack in the first empty one,
                        // then stops.
                        for (int i = 0; i < containerAfterLoot.m_6643_(); i++) {
                            if (containerAfterLoot.m_8020_(i).m_41619_()) {
                                containerAfterLoot.m_6836_(i, dreadmireStack);
                                itemInserted = true;
                                break;
                            }
                        }

                        // The remainder is either empty, when the stack was placed, or the whole
                        // unplaced stack.
                        ItemStack remainder = itemInserted ? ItemStack.f_41583_ : dreadmireStack;

                        if (!remainder.m_41619_()) {
                            // Spawned 1.1 above the block's centre with zero velocity, so it
                            // appears on top of the container.
                            ItemEntity itemEntity = new ItemEntity(serverLevel, pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5, remainder);
                            itemEntity.m_20256_(Vec3.f_82478_);
                            serverLevel.m_7967_(itemEntity);
                        }

                        // The same sound plays twice, at pitch 1.5 and 0.8, whether the stack was
                        // placed or dropped.
                        serverLevel.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.BLOCKS, 0.8F, 1.5F);

                        serverLevel.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.BLOCKS, 0.8F, 0.8F);

                    }));
                }
            }
        }
    }
}
