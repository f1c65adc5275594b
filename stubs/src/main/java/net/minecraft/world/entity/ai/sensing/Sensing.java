// Stand-in for Minecraft's Sensing: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    /**
     * Checks on every call; Minecraft caches the answer until the next tick.
     */
    public boolean m_148306_(Entity entity) { return mob.m_142582_(entity); }
}
