// Stand-in for Forge's EventPriority: only what Materials Reworked uses.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
