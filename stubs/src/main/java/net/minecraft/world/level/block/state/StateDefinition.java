// Stand-in for Minecraft's StateDefinition: only what Materials Reworked uses.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of an owner's property values, one state object each. */
public class StateDefinition<O, S> {
    private final O owner;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(Map.of());
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(Collections.unmodifiableMap(m));
                }
            }
            combos = next;
        }
        combos.forEach(c -> states.put(c, factory.create(owner, c)));
    }

    public S m_61090_() { return states.values().iterator().next(); }

    public List<S> m_61056_() { return List.copyOf(states.values()); }

    /** The state with exactly these values, or null. */
    public S find(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Unlike Minecraft, whose builder rejects duplicate properties and ones with fewer than
         * two values, this accepts any.
         */
        public Builder<O, S> m_61104_(Property<?>... add) {
            properties.addAll(List.of(add));
            return this;
        }

        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            // The default-state function is ignored here; Minecraft keeps it for the state codec.
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
