// Stand-in for Mojang's Products: only what Materials Reworked uses.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder.Instance;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Groups of record fields (of record type O) waiting for their constructor. */
public final class Products {
    private static <O> List<RecordCodecBuilder<O, ?>> join(List<RecordCodecBuilder<O, ?>> a, List<RecordCodecBuilder<O, ?>> b) {
        List<RecordCodecBuilder<O, ?>> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    public record P1<O, T1>(List<RecordCodecBuilder<O, ?>> fields) {
        public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> t2) {
            return new P2<>(join(fields, List.of(t2)));
        }

        public <T2, T3, T4> P4<O, T1, T2, T3, T4> and(P3<O, T2, T3, T4> p) {
            return new P4<>(join(fields, p.fields));
        }

        public <T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> and(P6<O, T2, T3, T4, T5, T6, T7> p) {
            return new P7<>(join(fields, p.fields));
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function<T1, O> f) {
            return inst.build(fields, a -> f.apply((T1) a[0]));
        }
    }

    public record P2<O, T1, T2>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<T1, T2, O> f) {
            return inst.build(fields, a -> f.apply((T1) a[0], (T2) a[1]));
        }
    }

    /**
     * This P3 has no apply, unlike DataFixerUpper's P3, so a three-field group can only be used by
     * joining it onto a P1 with and.
     */
    public record P3<O, T1, T2, T3>(List<RecordCodecBuilder<O, ?>> fields) {
    }

    public record P4<O, T1, T2, T3, T4>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function4<T1, T2, T3, T4, O> f) {
            return inst.build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
    }

    /**
     * This P6 has no apply either, unlike DataFixerUpper's P6, so it is only used when and joins
     * it onto a P1.
     */
    public record P6<O, T1, T2, T3, T4, T5, T6>(List<RecordCodecBuilder<O, ?>> fields) {
    }

    public record P7<O, T1, T2, T3, T4, T5, T6, T7>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function7<T1, T2, T3, T4, T5, T6, T7, O> f) {
            return inst.build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
        }
    }
}
