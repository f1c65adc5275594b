// Stand-in for Minecraft's TickTask: only what Materials Reworked uses.
package net.minecraft.server;

/** Work to run on the server thread once its tick count reaches tick. */
public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    public int m_136254_() { return tick; }

    @Override
    public void run() { runnable.run(); }
}
