// Stand-in for Minecraft's ServerPlayer: only what Materials Reworked uses.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;

/** The player on the server; moves between the server's levels and is copied into a new player on respawn. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid, String name) { super(level, uuid, name); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** Teleports, moving from this level's entity list into the target level's when it is another level. */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        f_19789_ = 0;
        if (target != m_9236_()) {
            m_284548_().m_143261_(this, RemovalReason.CHANGED_DIMENSION);
            m_146912_();
            m_284535_(target);
            m_7678_(x, y, z, yRot, xRot);
            target.m_143334_(this);
        } else {
            m_7678_(x, y, z, yRot, xRot);
        }
    }

    /**
     * Respawn: this new player takes from the old one what survives death (or everything when keepEverything):
     * Forge's persisted data ("PlayerPersisted" in the persistent data) and the last death location always.
     */
    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        // keepInventory is ignored here; Minecraft also keeps inventory and experience under that
        // game rule.
        if (keepEverything) {
            m_150109_().m_36035_(old.m_150109_().m_36026_(new net.minecraft.nbt.ListTag()));
            m_21153_(old.m_21223_());
            f_36078_ = old.f_36078_;
            f_36079_ = old.f_36079_;
            f_36080_ = old.f_36080_;
        }
        m_150110_().f_35937_ = old.m_150110_().f_35937_;
        m_219749_(old.m_219759_());
        if (old.getPersistentData().m_128441_("PlayerPersisted")) {
            getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted"));
        }
    }
}
