// Stand-in for Minecraft's AxeItem: only what Materials Reworked uses.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/**
 * Has no log stripping or other use on blocks, unlike Minecraft's AxeItem.
 */
public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.f_144280_, properties);
    }
}
