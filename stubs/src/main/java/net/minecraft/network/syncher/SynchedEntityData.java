// Stand-in for Minecraft's SynchedEntityData: only what Materials Reworked uses.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;

/** Values by accessor id; ids are unique across all classes. Setting a new value tells the entity. */
public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> keys = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // The owner is ignored: ids count up across all classes, where Minecraft numbers them per
        // class hierarchy.
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    /** Defines a value; an id may be defined once per entity. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        values.put(key.m_135015_(), value);
        keys.put(key.m_135015_(), key);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_());
        return (T) values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_());
        Object old = values.put(key.m_135015_(), value);
        if (!java.util.Objects.equals(old, value)) entity.m_7350_(key);
    }

    /** What the entity data packet does: the other side's values set here, the entity told of each change. */
    @SuppressWarnings("unchecked")
    public void assignValues(SynchedEntityData from) {
        from.keys.values().forEach(key -> m_135381_((EntityDataAccessor<Object>) key, from.values.get(key.m_135015_())));
    }
}
