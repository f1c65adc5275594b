// Stand-in for Forge's LevelEvent: only what Materials Reworked uses.
package net.minecraftforge.event.level;

public class LevelEvent extends net.minecraftforge.eventbus.api.Event {
}
