// Stand-in for Minecraft's EntityDataSerializers: only what Materials Reworked uses.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
