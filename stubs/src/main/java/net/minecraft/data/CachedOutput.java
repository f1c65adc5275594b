// Stand-in for Minecraft's CachedOutput: only what Materials Reworked uses.
package net.minecraft.data;

import com.google.common.hash.HashCode;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    /** Writes every file as it comes. */
    CachedOutput f_236016_ = (path, data, hash) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void m_213871_(Path path, byte[] data, HashCode hash) throws IOException;
}
