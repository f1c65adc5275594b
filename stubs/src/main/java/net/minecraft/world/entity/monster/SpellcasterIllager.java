// Stand-in for Minecraft's SpellcasterIllager: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public abstract class SpellcasterIllager extends AbstractIllager {
}
