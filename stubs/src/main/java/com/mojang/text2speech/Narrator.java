// Stand-in for Mojang's Narrator: only what Materials Reworked uses.
package com.mojang.text2speech;

import org.slf4j.*;

/**
 * Mojang's Narrator also declares methods such as say and clear.
 */
public interface Narrator {
    Logger LOGGER = LoggerFactory.getLogger("Narrator");
}
