// Stand-in for Forge's AnvilUpdateEvent: only what Materials Reworked uses.
package net.minecraftforge.event;

public class AnvilUpdateEvent extends net.minecraftforge.eventbus.api.Event {
}
