// Stand-in for Minecraft's LootItemRandomChanceWithLootingCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceWithLootingCondition implements LootItemCondition {
    @Override
    public boolean test(net.minecraft.world.level.storage.loot.LootContext context) {
        return false;
    }
}
