// Stand-in for Forge's EntityAttributeCreationEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
}
