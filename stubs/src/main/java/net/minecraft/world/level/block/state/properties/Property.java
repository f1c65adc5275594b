// Stand-in for Minecraft's Property: only what Materials Reworked uses.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    public String m_61708_() { return name; }

    public abstract Collection<T> m_6908_();

    /** The value as written in block state files. */
    public String m_6940_(T value) { return value.toString(); }

    /**
     * Only the name, unlike Minecraft's.
     */
    @Override
    public String toString() { return name; }
}
