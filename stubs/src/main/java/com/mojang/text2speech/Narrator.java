// Stand-in for Mojang's Narrator: only what Materials Reworked uses.
package com.mojang.text2speech;

public interface Narrator {
}
