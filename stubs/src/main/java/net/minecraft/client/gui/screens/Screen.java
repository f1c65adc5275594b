// Stand-in for Minecraft's Screen: only what Materials Reworked uses.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    /** No keyboard: the launcher or a test sets it. */
    public static boolean shiftDown;

    public static boolean m_96638_() {
        return shiftDown;
    }
}
