// Stand-in for Forge's BuildCreativeModeTabContentsEvent: only what Materials Reworked uses.
package net.minecraftforge.event;

public class BuildCreativeModeTabContentsEvent extends net.minecraftforge.eventbus.api.Event {
}
