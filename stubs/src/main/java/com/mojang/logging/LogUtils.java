// Stand-in for Mojang's LogUtils: only what Materials Reworked uses.
package com.mojang.logging;

public class LogUtils {
}
