// Stand-in for Mojang's MapCodec: only what Materials Reworked uses.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
