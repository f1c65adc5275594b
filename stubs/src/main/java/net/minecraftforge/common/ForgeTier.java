// Stand-in for Forge's ForgeTier: only what Materials Reworked uses.
package net.minecraftforge.common;

public class ForgeTier implements net.minecraft.world.item.Tier {
}
