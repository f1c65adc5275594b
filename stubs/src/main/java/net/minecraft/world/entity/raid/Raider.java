// Stand-in for Minecraft's Raider: only what Materials Reworked uses.
package net.minecraft.world.entity.raid;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Raider extends net.minecraft.world.entity.monster.PatrollingMonster {
    @Nullable private Raid raid;

    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    /** The raid it fights in; the stand-in's world holds no raids. */
    @Nullable
    public Raid m_37885_() { return raid; }
}
