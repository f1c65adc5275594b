// Stand-in for Minecraft's LootContext: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** One roll of a loot table: its parameters, its random source and the table rolled (Forge's queried id). */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource m_230907_() {
        return random;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) {
        return (T) params.params.get(param);
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    /** The killer's looting level (Forge). */
    public int getLootingModifier() {
        // Forge passes the victim, killer and damage source through its looting hook; here only
        // the killer's enchantment counts, and a killer that is not living gives 0.
        return m_78953_(LootContextParams.f_81458_) instanceof LivingEntity killer ? EnchantmentHelper.m_44930_(killer) : 0;
    }

    public enum EntityTarget {
        /**
         * Only THIS is defined, while Minecraft also has killer, direct killer and killer player.
         */
        THIS("this", LootContextParams.f_81455_);

        public final String name;
        public final LootContextParam<? extends Entity> param;

        EntityTarget(String name, LootContextParam<? extends Entity> param) {
            this.name = name;
            this.param = param;
        }
    }
}
