// Stand-in for Minecraft's StructureTemplateManager: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** Templates read from the resources (data/ns/structures/path.nbt, gzipped NBT); a missing one is empty. */
public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::load);
    }

    private static StructureTemplate load(ResourceLocation id) {
        StructureTemplate template = new StructureTemplate();
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        // Only the class path is searched, not the generated folder or the data pack resources
        // that Minecraft uses.
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                template.load(NbtIo.m_128928_(new DataInputStream(new GZIPInputStream(in))));
            }
        } catch (IOException e) {
            // A read error throws here, where Minecraft logs it.
            throw new UncheckedIOException(e);
        }
        return template;
    }
}
