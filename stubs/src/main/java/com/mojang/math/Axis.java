// Stand-in for Minecraft's Axis: only what Materials Reworked uses.
package com.mojang.math;

public interface Axis {
}
