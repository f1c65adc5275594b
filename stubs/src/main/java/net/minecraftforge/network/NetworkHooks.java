// Stand-in for Forge's NetworkHooks: only what Materials Reworked uses.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        // Writes spawn data here; Forge writes it at packet encoding.
        return new SpawnEntity(entity);
    }

    /** The spawn message: the entity and the extra data it wrote, for a client copy to read. */
    public static final class SpawnEntity implements Packet<ClientGamePacketListener> {
        public final Entity entity;
        public final FriendlyByteBuf data = new FriendlyByteBuf();

        SpawnEntity(Entity entity) {
            this.entity = entity;
            if (entity instanceof IEntityAdditionalSpawnData extra) {
                extra.writeSpawnData(data);
            }
        }
    }
}
