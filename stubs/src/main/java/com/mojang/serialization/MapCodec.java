// Stand-in for Mojang's MapCodec: only what Materials Reworked uses.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Reads and writes some keys of a JSON object. */
public abstract class MapCodec<A> {
    private Codec<A> codec;

    /**
     * Gson objects only; Mojang's takes any DynamicOps.
     */
    public abstract DataResult<A> decode(JsonObject json);

    public abstract void encode(A value, JsonObject json);

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject json) {
                JsonElement e = json.get(name);
                return e == null ? DataResult.error("Missing key " + name) : codec.decode(e);
            }

            public void encode(A value, JsonObject json) {
                json.add(name, codec.encode(value));
            }
        };
    }

    /** The fallback is used when the key is missing or does not decode. */
    public MapCodec<A> orElse(A fallback) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject json) {
                DataResult<A> r = self.decode(json);
                return r.error().isPresent() ? DataResult.success(fallback) : r;
            }

            public void encode(A value, JsonObject json) {
                self.encode(value, json);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** The same codec object on every call (registries compare codecs by identity). */
    public Codec<A> codec() {
        if (codec == null) {
            codec = Codec.of(j -> j.isJsonObject() ? decode(j.getAsJsonObject()) : DataResult.error("Not an object: " + j),
                    v -> {
                        JsonObject o = new JsonObject();
                        encode(v, o);
                        return o;
                    });
        }
        return codec;
    }
}
