// Stand-in for Minecraft's EntityPredicate: only what Materials Reworked uses.
package net.minecraft.advancements.critereon;

public class EntityPredicate {
}
