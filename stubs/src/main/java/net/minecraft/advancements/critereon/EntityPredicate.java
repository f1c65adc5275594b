// Stand-in for Minecraft's EntityPredicate: only what Materials Reworked uses.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Only the unconstrained predicate the mod builds: it matches any present entity. */
public class EntityPredicate {
    public boolean m_36611_(ServerLevel level, @Nullable Vec3 pos, @Nullable Entity entity) { return entity != null; }

    public JsonElement m_36606_() { return new JsonObject(); }

    public static EntityPredicate m_36614_(@Nullable JsonElement json) { return new EntityPredicate(); }

    public static class Builder {
        public static Builder m_36633_() { return new Builder(); }

        public EntityPredicate m_36662_() { return new EntityPredicate(); }
    }
}
