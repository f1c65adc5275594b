// Stand-in for Minecraft's SavedData: only what Materials Reworked uses.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() { m_77760_(true); }

    public void m_77760_(boolean dirty) { this.dirty = dirty; }

    /** Writes {data: ...} to the file when dirty. */
    public void m_77757_(File file) {
        if (dirty) {
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", m_7176_(new CompoundTag()));
            try {
                // Unlike Minecraft, no DataVersion is written, and a failed write throws instead
                // of being logged.
                NbtIo.m_128944_(root, file);
            } catch (IOException e) {
                throw new UncheckedIOException("Could not save " + file, e);
            }
            dirty = false;
        }
    }
}
