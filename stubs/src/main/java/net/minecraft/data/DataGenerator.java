// Stand-in for Minecraft's DataGenerator: only what Materials Reworked uses.
package net.minecraft.data;

import java.util.ArrayList;
import java.util.List;

/** Runs the added providers, in order, writing into the pack output. */
public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput output) {
        this.output = output;
    }

    public PackOutput getPackOutput() {
        return output;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        // Unlike Minecraft's, two providers with one name are not rejected.
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    /** Returns the names of the providers run. */
    public List<String> run() {
        List<String> names = new ArrayList<>();
        for (DataProvider p : providers) {
            p.m_213708_(CachedOutput.f_236016_).join();
            names.add(p.m_6055_());
        }
        return names;
    }
}
