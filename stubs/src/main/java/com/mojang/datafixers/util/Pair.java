// Stand-in for Mojang's Pair: only what Materials Reworked uses.
package com.mojang.datafixers.util;

public class Pair<F, S> {
}
