// Stand-in for Minecraft's LootParams: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** What a roll knows: the level and the parameters (entity, killer, origin...). */
public class LootParams {
    final ServerLevel level;
    final Map<LootContextParam<?>, Object> params;

    LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_287289_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) {
                params.remove(param);
            } else {
                params.put(param, value);
            }
            return this;
        }

        /**
         * Unlike Minecraft, the set is ignored: a missing required parameter or a disallowed one
         * throws nothing here.
         */
        public LootParams m_287235_(LootContextParamSet set) {
            return new LootParams(level, new HashMap<>(params));
        }
    }
}
