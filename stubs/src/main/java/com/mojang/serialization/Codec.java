// Stand-in for Mojang's Codec: only what Materials Reworked uses.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Decodes values from Gson trees and encodes them back. */
public interface Codec<A> {
    Codec<Integer> INT = number(JsonElement::getAsInt);
    Codec<Float> FLOAT = number(JsonElement::getAsFloat);
    Codec<String> STRING = of(j -> j.isJsonPrimitive() ? DataResult.success(j.getAsString())
            : DataResult.error("Not a string: " + j), JsonPrimitive::new);

    /**
     * This decodes straight from a Gson tree, where the real Codec takes a DynamicOps and returns
     * the value paired with the rest of the input.
     */
    DataResult<A> decode(JsonElement json);

    /**
     * Encoding here cannot fail, where the real Codec returns a DataResult.
     */
    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            public DataResult<A> decode(JsonElement json) {
                return decoder.apply(json);
            }

            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static <N extends Number> Codec<N> number(Function<JsonElement, N> get) {
        return of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber() ? DataResult.success(get.apply(j))
                : DataResult.error("Not a number: " + j), JsonPrimitive::new);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    default Codec<List<A>> listOf() {
        return of(j -> {
            if (!j.isJsonArray()) {
                return DataResult.error("Not a list: " + j);
            }
            List<A> list = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                DataResult<A> r = decode(e);
                if (r.error().isPresent()) {
                    return DataResult.error(r.error().get());
                }
                list.add(r.result().get());
            }
            return DataResult.success(list);
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(a -> array.add(encode(a)));
            return array;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(j -> decode(j).map(to), s -> encode(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        return of(j -> decode(j).flatMap(to), s -> encode(from.apply(s)));
    }
}
