// Stand-in for Forge's RenderLevelStageEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent extends net.minecraftforge.eventbus.api.Event {
}
