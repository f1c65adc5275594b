package net.garravio.materialsreworked.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ore that can also drop 1 to 3 experience when broken, depending on the tool's enchantments.
 */
public class HealthOreBlock extends Block {
    public HealthOreBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6240_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @org.jetbrains.annotations.Nullable BlockEntity pBlockEntity, ItemStack pTool) {
        // The parent runs first, so normal harvest handling happens before any orb is spawned.
        super.m_6240_(pLevel, pPlayer, pPos, pState, pBlockEntity, pTool);

        // Only on the server side, and only when the tool's level of that enchantment is 0.
        // nextInt(3) gives 0-2, so the orb holds 1 to 3 points.
        if (!pLevel.m_5776_() && EnchantmentHelper.m_44843_(Enchantments.f_44985_, pTool) == 0) {
            // Drop experience points when the block is harvested without Silk Touch
            int xpToDrop = new Random().nextInt(3) + 1;
            // The +0.5 offsets put the orb at the block centre rather than at its corner.
            pLevel.m_7967_(new ExperienceOrb(pLevel, pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.5D, pPos.m_123343_() + 0.5D, xpToDrop));
        }
    }
}
