// Stand-in for Minecraft's TicketType: only what Materials Reworked uses.
package net.minecraft.server.level;

public class TicketType<T> {
}
