// Stand-in for Minecraft's BakedModel: only what Materials Reworked uses.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
