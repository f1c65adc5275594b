/*
 * Adds a chance-based number of stacks of a configured item to loot when a player kills a living
 * entity with enough max health. The chance grows with the victim's max health and with a player
 * value. Victims above 100 max health get extra, harder rolls, capped by maxDrops. The item and
 * count fields come from AddItemModifier, while the chance and multiplier fields live here.
 * generatedLoot is edited in place and returned.
 */
package net.garravio.materialsreworked.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class NightmareRockDropModifier extends AddItemModifier {
    
    private final float baseChance;
    private final float healthMultiplier;
    private final float xpMultiplier;
    private final int maxDrops;

    public NightmareRockDropModifier(final LootItemCondition[] conditionsIn, final Item item, final int count, final float baseChance, final float healthMultiplier, final float xpMultiplier, final int maxDrops) {
        super(conditionsIn, item, count, baseChance);
        this.baseChance = baseChance;
        this.healthMultiplier = healthMultiplier;
        this.xpMultiplier = xpMultiplier;
        this.maxDrops = maxDrops;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        Entity entity = context.m_78953_(LootContextParams.f_81455_);
        
        if (entity instanceof FishingHook) {
            return generatedLoot;
        }

        if (entity instanceof LivingEntity killedEntity) {
            Entity killer = context.m_78953_(LootContextParams.f_81458_);
            
            if (killer instanceof Player player) {
                float maxHealth = killedEntity.m_21233_();
                
                // Victims with max health below 5 never drop the item and use no rolls.
                if (maxHealth < 5.0f) {
                    return generatedLoot;
                }

                int playerLevel = player.f_36078_;
                
                // Example: baseChance 0.05, healthMultiplier 0.001, xpMultiplier 0.01, max health
                // 250 and a playerLevel of 10 give 0.05 + 0.25 + 0.1 = 0.4. Only the top is
                // clamped, so a negative sum means no drop.
                float dropChance = baseChance + (maxHealth * healthMultiplier) + (playerLevel * xpMultiplier);
                dropChance = Math.min(dropChance, 1.0f);

                int numToDrop = 0;
                
                if (context.m_230907_().m_188501_() < dropChance) {
                    numToDrop = 1;
                    if (maxHealth > 100.0f) {
                        // Each full 100 of max health gives one extra roll, each harder than the
                        // last. For 250 health that is two rolls: below 0.4 / 2 = 0.2, then below
                        // 0.4 / 3 ≈ 0.133. The loop stops once numToDrop reaches maxDrops, but a
                        // maxDrops below 1 still leaves the first drop.
                        int potentialExtraDrops = (int)(maxHealth / 100.0f);
                        for (int i = 0; i < potentialExtraDrops && numToDrop < maxDrops; i++) {
                            if (context.m_230907_().m_188501_() < dropChance / (i + 2)) {
                                numToDrop++;
                            }
                        }
                    }
                }

                // Each drop is added as its own stack of count items instead of one merged stack.
                for (int i = 0; i < numToDrop; i++) {
                    generatedLoot.add(new ItemStack(this.item, this.count));
                }
            }
        }

        return generatedLoot;
    }
    /**
     * count falls back to 1 when absent; the other fields are required.
     */
    public static final Codec<NightmareRockDropModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(inst.group(
                    ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item),
                    Codec.INT.fieldOf("count").orElse(1).forGetter(m -> m.count),
                    Codec.FLOAT.fieldOf("base_chance").forGetter(m -> m.baseChance),
                    Codec.FLOAT.fieldOf("health_multiplier").forGetter(m -> m.healthMultiplier),
                    Codec.FLOAT.fieldOf("xp_multiplier").forGetter(m -> m.xpMultiplier),
                    Codec.INT.fieldOf("max_drops").forGetter(m -> m.maxDrops)
            ))
            .apply(inst, NightmareRockDropModifier::new));

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
