// Stand-in for Minecraft's LootItemCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition extends java.util.function.Predicate<net.minecraft.world.level.storage.loot.LootContext> {
}
