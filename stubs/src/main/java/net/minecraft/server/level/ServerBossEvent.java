// Stand-in for Minecraft's ServerBossEvent: only what Materials Reworked uses.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar and the players it is shown to. */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    /**
     * Only records the player; Minecraft also sends them the bar.
     */
    public void m_6543_(ServerPlayer player) { players.add(player); }

    public void m_6539_(ServerPlayer player) { players.remove(player); }

    public void m_7706_() { players.clear(); }

    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableSet(players); }

    public void m_8321_(boolean visible) { this.visible = visible; }

    public boolean m_8323_() { return visible; }
}
