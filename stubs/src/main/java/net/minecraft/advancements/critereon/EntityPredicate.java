// Stand-in for Minecraft's EntityPredicate: only what Materials Reworked uses.
package net.minecraft.advancements.critereon;

/** Only the unconstrained predicate the mod builds (LootItemEntityPropertyCondition matches any present entity). */
public class EntityPredicate {
    public static class Builder {
        public static Builder m_36633_() { return new Builder(); }

        public EntityPredicate m_36662_() { return new EntityPredicate(); }
    }
}
