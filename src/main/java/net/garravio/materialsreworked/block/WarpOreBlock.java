/*
 * Block that emits light 15 and starts a trial at its position on the server when a player breaks
 * it. Whenever it is removed, it also plays a sound on the server.
 */
package net.garravio.materialsreworked.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.garravio.materialsreworked.block_trial_warp_monolith.TrialManager;

public class WarpOreBlock extends Block {

    public WarpOreBlock(Properties properties) {
        super(properties.m_60953_((state) -> {
            return 15;
        }));
    }

    @Override
    public void m_6240_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @org.jetbrains.annotations.Nullable BlockEntity pBlockEntity, ItemStack pTool) {
        // Super runs first, so the parent's normal player-break handling, such as drops, happens
        // before the trial starts.
        super.m_6240_(pLevel, pPlayer, pPos, pState, pBlockEntity, pTool);

        // Only the server starts the trial; the value 13 is passed to TrialManager unchanged.
        if (!pLevel.m_5776_()) {
            TrialManager.startTrial(pLevel, pPos, 13);
        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // The null player argument sends the sound to every nearby player, including whoever broke
        // the block. This runs on any removal or replacement, including moves, not only on player
        // breaks.
        if (!pLevel.f_46443_) {
            pLevel.m_5594_(null, pPos, SoundEvents.f_12377_.get(), SoundSource.BLOCKS, 2.0f, 1f);
        }

        // Call the parent class implementation
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

}
