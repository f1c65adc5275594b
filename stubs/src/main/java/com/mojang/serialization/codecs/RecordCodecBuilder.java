// Stand-in for Mojang's RecordCodecBuilder: only what Materials Reworked uses.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder<O, F> {
}
