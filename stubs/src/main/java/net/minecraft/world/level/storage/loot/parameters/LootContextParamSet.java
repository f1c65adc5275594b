// Stand-in for Minecraft's LootContextParamSet: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.parameters;

/** A kind of loot table; its name is the table's "type" in JSON. */
public class LootContextParamSet {
    public final String name;

    LootContextParamSet(String name) {
        this.name = name;
    }
}
