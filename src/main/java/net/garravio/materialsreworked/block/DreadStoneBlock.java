/*
 * Declares a plain block whose behaviour comes entirely from the base Block and the properties
 * passed in.
 */
package net.garravio.materialsreworked.block;

import net.minecraft.world.level.block.Block;

public class DreadStoneBlock extends Block {
    public DreadStoneBlock(Properties pProperties) {
        super(pProperties);

    }
}
