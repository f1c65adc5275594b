// Stand-in for Forge's EntityJoinLevelEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends EntityEvent {
}
