// Stand-in for Minecraft's TicketType: only what Materials Reworked uses.
package net.minecraft.server.level;

import java.util.Comparator;

/** A kind of chunk ticket (chunks are never unloaded here, so tickets only carry a name). */
public class TicketType<T> {
    private final String name;
    private final Comparator<T> comparator;

    private TicketType(String name, Comparator<T> comparator) {
        this.name = name;
        this.comparator = comparator;
    }

    public static <T> TicketType<T> m_9462_(String name, Comparator<T> comparator) { return new TicketType<>(name, comparator); }

    @Override
    public String toString() { return name; }
}
