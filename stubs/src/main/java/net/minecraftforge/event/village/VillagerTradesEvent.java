// Stand-in for Forge's VillagerTradesEvent: only what Materials Reworked uses.
package net.minecraftforge.event.village;

public class VillagerTradesEvent extends net.minecraftforge.eventbus.api.Event {
}
