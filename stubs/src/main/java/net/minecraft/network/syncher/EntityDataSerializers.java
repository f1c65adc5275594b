// Stand-in for Minecraft's EntityDataSerializers: only what Materials Reworked uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.Direction;

public class EntityDataSerializers {
    /**
     * Empty markers that, unlike Minecraft's, never write, read or copy values.
     */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Direction> f_135040_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {};
}
