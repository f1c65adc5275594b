// Stand-in for Minecraft's AbstractIllager: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends net.minecraft.world.entity.raid.Raider {
    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }
}
