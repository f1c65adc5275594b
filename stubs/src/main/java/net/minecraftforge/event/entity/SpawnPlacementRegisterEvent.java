// Stand-in for Forge's SpawnPlacementRegisterEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity;

public class SpawnPlacementRegisterEvent extends net.minecraftforge.eventbus.api.Event {
}
