// Stand-in for Minecraft's IronGolem: only what Materials Reworked uses.
package net.minecraft.world.entity.animal;

public class IronGolem extends AbstractGolem implements net.minecraft.world.entity.NeutralMob {
}
