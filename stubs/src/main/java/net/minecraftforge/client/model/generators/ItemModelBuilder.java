// Stand-in for Forge's ItemModelBuilder: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

/** An item model, with overrides (a model used when item properties reach given values). */
public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    private final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation location) {
        super(location);
    }

    public OverrideBuilder override() {
        OverrideBuilder o = new OverrideBuilder();
        overrides.add(o);
        return o;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        if (!overrides.isEmpty()) {
            JsonArray array = new JsonArray();
            for (OverrideBuilder o : overrides) {
                JsonObject predicate = new JsonObject();
                o.predicates.forEach((k, v) -> predicate.addProperty(k.toString(), v));
                JsonObject entry = new JsonObject();
                entry.add("predicate", predicate);
                entry.addProperty("model", o.model.getLocation().toString());
                array.add(entry);
            }
            json.add("overrides", array);
        }
        return json;
    }

    public class OverrideBuilder {
        private final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();
        private ModelFile model;

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.put(key, value);
            return this;
        }

        public OverrideBuilder model(ModelFile model) {
            this.model = model;
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }
    }
}
