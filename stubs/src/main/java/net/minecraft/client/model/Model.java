// Stand-in for Minecraft's Model: only what Materials Reworked uses.
package net.minecraft.client.model;

public abstract class Model {
}
