// Stand-in for Minecraft's Illusioner: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Illusioner extends SpellcasterIllager implements RangedAttackMob {
}
