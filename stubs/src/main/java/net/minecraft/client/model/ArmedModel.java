// Stand-in for Minecraft's ArmedModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public interface ArmedModel {
}
