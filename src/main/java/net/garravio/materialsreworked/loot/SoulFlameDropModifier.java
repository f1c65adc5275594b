/*
 * Adds experience items to loot when a player kills a Monster while ChaliceEffectHandler reports
 * an active chalice tier for that player. Tiers stack: reaching COMMON, RARE or EPIC each unlocks
 * its own block of rolls, so a higher tier repeats the lower tiers' rolls and adds new ones. The
 * three chances come from CODEC, and each roll draws a fresh random value, so drops are
 * independent. generatedLoot is edited in place.
 */
package net.garravio.materialsreworked.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.garravio.materialsreworked.ItemChalice.ChaliceEffectHandler;
import net.garravio.materialsreworked.item.ItemModifier;

public class SoulFlameDropModifier extends LootModifier {
    
    /**
     * A MapCodec with the camelCase keys pieceChance, clumpChance and orbChance, all required;
     * codec() wraps it into a plain Codec.
     */
    public static final MapCodec<SoulFlameDropModifier> CODEC = RecordCodecBuilder.mapCodec(
        inst -> codecStart(inst).and(
            inst.group(
                Codec.FLOAT.fieldOf("pieceChance").forGetter(m -> m.pieceChance),
                Codec.FLOAT.fieldOf("clumpChance").forGetter(m -> m.clumpChance),
                Codec.FLOAT.fieldOf("orbChance").forGetter(m -> m.orbChance)
            )
        ).apply(inst, SoulFlameDropModifier::new)
    );
    
    private final float pieceChance;
    private final float clumpChance;
    private final float orbChance;

    public SoulFlameDropModifier(LootItemCondition[] conditions, float pieceChance, float clumpChance, float orbChance) {
        super(conditions);
        this.pieceChance = pieceChance;
        this.clumpChance = clumpChance;
        this.orbChance = orbChance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        Entity entity = context.m_78953_(LootContextParams.f_81455_);
        
        if (entity instanceof LivingEntity && entity instanceof Monster) {
            Entity killer = context.m_78953_(LootContextParams.f_81458_);
            if (killer instanceof Player player) {
                ChaliceEffectHandler.ChaliceTier tier = ChaliceEffectHandler.getActiveTier(player);
                
                // No active tier means no rolls at all, and the loot passes through unchanged.
                if (tier == null) {
                    return generatedLoot;
                }
                
                // Tiers are compared by enum declaration order, so reordering the ChaliceTier
                // constants changes which blocks run.
                if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.COMMON.ordinal()) {
                    if (context.m_230907_().m_188501_() < pieceChance) {
                        generatedLoot.add(new ItemStack(ItemModifier.PIECE_XP_ITEM.get()));
                    }
                }
                
                // A RARE tier gets a second piece roll here on top of the one above, plus a clump
                // roll.
                if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.RARE.ordinal()) {
                    if (context.m_230907_().m_188501_() < pieceChance) {
                        generatedLoot.add(new ItemStack(ItemModifier.PIECE_XP_ITEM.get()));
                    }

                    if (context.m_230907_().m_188501_() < clumpChance) {
                        generatedLoot.add(new ItemStack(ItemModifier.CLUMP_XP_ITEM.get()));
                    }
                }
                
                // At EPIC the totals are three piece rolls, two clump rolls and one orb roll. With
                // pieceChance 0.5 the expected piece count is 1.5, and up to six items can be
                // added per kill.
                if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.EPIC.ordinal()) {
                    if (context.m_230907_().m_188501_() < pieceChance) {
                        generatedLoot.add(new ItemStack(ItemModifier.PIECE_XP_ITEM.get()));
                    }

                    if (context.m_230907_().m_188501_() < clumpChance) {
                        generatedLoot.add(new ItemStack(ItemModifier.CLUMP_XP_ITEM.get()));
                    }
                    
                    if (context.m_230907_().m_188501_() < orbChance) {
                        generatedLoot.add(new ItemStack(ItemModifier.ABNORMAL_XP_ITEM.get()));
                    }
                }
                
            }
        }
        
        // Every path returns the same list object it was given.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.codec();
    }
}
