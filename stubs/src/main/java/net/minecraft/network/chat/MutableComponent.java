// Stand-in for Minecraft's MutableComponent: only what Materials Reworked uses.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
}
