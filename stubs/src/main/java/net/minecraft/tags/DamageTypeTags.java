// Stand-in for Minecraft's DamageTypeTags: only what Materials Reworked uses.
package net.minecraft.tags;

public interface DamageTypeTags {
}
