// Stand-in for Minecraft's SavedData: only what Materials Reworked uses.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
