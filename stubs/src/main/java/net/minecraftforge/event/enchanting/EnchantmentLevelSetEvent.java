// Stand-in for Forge's EnchantmentLevelSetEvent: only what Materials Reworked uses.
package net.minecraftforge.event.enchanting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class EnchantmentLevelSetEvent extends Event {
    private final ItemStack itemStack;
    private int enchantLevel;

    /**
     * Level, position, row and power are dropped in this stub, unlike Forge, which exposes them
     * through getters.
     */
    public EnchantmentLevelSetEvent(Level level, BlockPos pos, int enchantRow, int power, ItemStack itemStack, int enchantLevel) {
        this.itemStack = itemStack;
        this.enchantLevel = enchantLevel;
    }

    public ItemStack getItem() {
        return itemStack;
    }

    public int getEnchantLevel() {
        return enchantLevel;
    }

    public void setEnchantLevel(int level) {
        this.enchantLevel = level;
    }
}
