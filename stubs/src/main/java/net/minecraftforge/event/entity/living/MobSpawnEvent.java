// Stand-in for Forge's MobSpawnEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public abstract class MobSpawnEvent extends net.minecraftforge.event.entity.EntityEvent {
}
