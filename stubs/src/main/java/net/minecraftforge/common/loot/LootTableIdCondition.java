// Stand-in for Forge's LootTableIdCondition: only what Materials Reworked uses.
package net.minecraftforge.common.loot;

public class LootTableIdCondition implements net.minecraft.world.level.storage.loot.predicates.LootItemCondition {
    @Override
    public boolean test(net.minecraft.world.level.storage.loot.LootContext context) {
        return false;
    }
}
