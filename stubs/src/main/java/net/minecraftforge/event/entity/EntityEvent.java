// Stand-in for Forge's EntityEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity;

public class EntityEvent extends net.minecraftforge.eventbus.api.Event {
}
