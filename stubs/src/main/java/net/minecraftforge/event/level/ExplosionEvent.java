// Stand-in for Forge's ExplosionEvent: only what Materials Reworked uses.
package net.minecraftforge.event.level;

public class ExplosionEvent extends net.minecraftforge.eventbus.api.Event {
}
