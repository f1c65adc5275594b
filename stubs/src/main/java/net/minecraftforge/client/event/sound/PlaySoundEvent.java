// Stand-in for Forge's PlaySoundEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event.sound;

public class PlaySoundEvent extends net.minecraftforge.eventbus.api.Event {
}
