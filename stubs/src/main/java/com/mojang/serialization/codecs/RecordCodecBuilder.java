// Stand-in for Mojang's RecordCodecBuilder: only what Materials Reworked uses.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.*;
import java.util.List;
import java.util.function.Function;

/** One field of a record O (a map codec and its getter), or the whole record once applied. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec;
    }

    /**
     * Only groups of one, three or six fields exist here, where the real Instance offers group for
     * every size from 1 to 16.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(List.of(t1));
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>(List.of(t1, t2, t3));
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> t1,
                RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) {
            return new Products.P6<>(List.of(t1, t2, t3, t4, t5, t6));
        }

        /** The record: every field decoded in order, then the constructor; encoding writes every field. */
        public RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
            MapCodec<O> record = new MapCodec<>() {
                public DataResult<O> decode(JsonObject json) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> r = fields.get(i).codec.decode(json);
                        if (r.error().isPresent()) {
                            return DataResult.error(r.error().get());
                        }
                        values[i] = r.result().get();
                    }
                    return DataResult.success(ctor.apply(values));
                }

                public void encode(O value, JsonObject json) {
                    fields.forEach(f -> f.encodeField(value, json));
                }
            };
            return new RecordCodecBuilder<>(record, o -> o);
        }
    }

    private void encodeField(O value, JsonObject json) {
        codec.encode(getter.apply(value), json);
    }
}
