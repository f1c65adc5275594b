// Stand-in for Minecraft's PatrollingMonster: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Holds none of Minecraft's patrol state.
 */
public abstract class PatrollingMonster extends Monster {
    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) { super(type, level); }
}
