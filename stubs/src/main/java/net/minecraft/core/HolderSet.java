// Stand-in for Minecraft's HolderSet: only what Materials Reworked uses.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    @SafeVarargs
    static <T> HolderSet<T> m_205809_(Holder<T>... holders) {
        List<Holder<T>> list = List.of(holders);
        return list::iterator;
    }

    /** Whether the set holds this holder (the same one, or one with the same key). */
    default boolean m_203333_(Holder<T> holder) {
        for (Holder<T> h : this) {
            if (h == holder || h.m_203543_().isPresent() && h.m_203543_().equals(holder.m_203543_())) {
                return true;
            }
        }
        return false;
    }
}
