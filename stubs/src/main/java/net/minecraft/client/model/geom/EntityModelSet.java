// Stand-in for Minecraft's EntityModelSet: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
