/*
 * Block that carries a boolean ACTIVE state, which ModBlocks maps to a light level of 15 or 0. It
 * also holds fixed range constants, a fixed health-modifier UUID, a set of monster UUIDs and an
 * aggro flag.
 */
package net.garravio.materialsreworked.block;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class StatusCoreBlock extends Block {
    /**
     * Registered in m_7926_ and set to false in the constructor; getActiveProperty returns this
     * same shared instance.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    private static final int PLAYER_DETECTION_RANGE = 12;
    private static final int EFFECT_RANGE = 8;
    private static final int AGGRO_RANGE = 64;
    private static final UUID HEALTH_MODIFIER_UUID = UUID.fromString("5D6F0BA2-1186-46AC-B896-C61C5CEE99CC");
    /**
     * These fields live on the Block object, which the game shares across every placed core, so
     * this set and the flag below are common to all positions rather than held per block.
     */
    private final Set<UUID> affectedMonsters = new HashSet<>();
    private boolean hasAggroedMonstersThisActivation = false;

    public StatusCoreBlock(Properties properties) {
        super(properties);
        // The state definition is built during super(), which calls m_7926_, so ACTIVE already
        // exists here when the default state is set.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[]{ACTIVE});
    }

    public BooleanProperty getActiveProperty() {
        return ACTIVE;
    }

}
