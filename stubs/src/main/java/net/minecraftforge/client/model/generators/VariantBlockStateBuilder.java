// Stand-in for Forge's VariantBlockStateBuilder: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

/** A blockstate file: one model per partial state ("" or "prop=value,..."). */
public class VariantBlockStateBuilder {
    private final Map<String, ConfiguredModel> models = new LinkedHashMap<>();

    public PartialBlockstate partialState() {
        return new PartialBlockstate();
    }

    /**
     * No check is made that every state of the block has a model, while Forge's builder throws
     * when any state is left uncovered.
     */
    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((key, m) -> {
            JsonObject v = new JsonObject();
            v.addProperty("model", m.model.getLocation().toString());
            variants.add(key, v);
        });
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }

    public class PartialBlockstate {
        private final Map<String, String> values = new TreeMap<>();

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value) {
            values.put(property.m_61708_(), property.m_6940_(value));
            return this;
        }

        public ConfiguredModel.Builder<VariantBlockStateBuilder> modelForState() {
            StringJoiner key = new StringJoiner(",");
            values.forEach((k, v) -> key.add(k + "=" + v));
            return new ConfiguredModel.Builder<>(m -> {
                models.put(key.toString(), m);
                return VariantBlockStateBuilder.this;
            });
        }
    }
}
