// Stand-in for Forge's EntityJoinLevelEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityJoinLevelEvent extends EntityEvent {
    private final Level level;
    private final boolean loadedFromDisk;

    public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) {
        super(entity);
        this.level = level;
        this.loadedFromDisk = loadedFromDisk;
    }

    /** Whether the entity joins as its chunk loads from the world's save. */
    public boolean loadedFromDisk() {
        return loadedFromDisk;
    }

    public Level getLevel() {
        return level;
    }
}
