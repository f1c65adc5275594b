// Stand-in for Mojang's Codec: only what Materials Reworked uses.
package com.mojang.serialization;

public interface Codec<A> {
}
