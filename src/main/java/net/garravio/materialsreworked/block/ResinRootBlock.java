/*
 * Declares a plain block whose behaviour comes entirely from the base Block and the properties
 * passed in.
 */
package net.garravio.materialsreworked.block;

import net.minecraft.world.level.block.Block;

public class ResinRootBlock extends Block {
    public ResinRootBlock(Properties pProperties) {
        super(pProperties);

    }
}
