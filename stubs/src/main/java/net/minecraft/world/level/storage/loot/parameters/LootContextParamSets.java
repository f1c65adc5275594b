// Stand-in for Minecraft's LootContextParamSets: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.parameters;

/**
 * Sets carry only a name here, so nothing checks which parameters a roll supplies.
 */
public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet("minecraft:chest");
    public static final LootContextParamSet f_81414_ = new LootContextParamSet("minecraft:fishing");
    public static final LootContextParamSet f_81415_ = new LootContextParamSet("minecraft:entity");
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("minecraft:block");
}
