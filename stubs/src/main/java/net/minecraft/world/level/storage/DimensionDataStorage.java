// Stand-in for Minecraft's DimensionDataStorage: only what Materials Reworked uses.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data by name, kept as <folder>/<name>.dat (no folder: kept in memory only). */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    @Nullable
    private final File dataFolder;

    public DimensionDataStorage(@Nullable File dataFolder) { this.dataFolder = dataFolder; }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = m_164858_(load, name);
        if (data == null) {
            data = create.get();
            m_164855_(name, data);
        }
        return data;
    }

    /** The data of that name: cached, or read from its file, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null && dataFolder != null && file(name).exists()) {
            // A read failure throws here; Minecraft's logs it and gives null.
            try {
                data = load.apply(NbtIo.m_128937_(file(name)).m_128469_("data"));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read saved data " + name, e);
            }
            cache.put(name, data);
        }
        return (T) data;
    }

    public void m_164855_(String name, SavedData data) { cache.put(name, data); }

    /** Writes every changed data to its file. */
    public void m_78151_() {
        if (dataFolder != null) { cache.forEach((name, data) -> data.m_77757_(file(name))); }
    }

    private File file(String name) { return new File(dataFolder, name + ".dat"); }
}
