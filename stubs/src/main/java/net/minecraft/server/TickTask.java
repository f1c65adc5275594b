// Stand-in for Minecraft's TickTask: only what Materials Reworked uses.
package net.minecraft.server;

public class TickTask implements Runnable {
    @Override
    public void run() {
    }
}
