// Stand-in for Minecraft's SynchedEntityData: only what Materials Reworked uses.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
