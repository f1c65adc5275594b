/*
 * Builds the drop tables for this mod's mobs during data generation. One method gives each mob
 * type a table put together by chained builder calls, and another names the set of entity types
 * those tables belong to. Most pools roll once and hold a single item entry whose random chance
 * rises with the looting level. Other pools require a player kill or pick among weighted entries.
 * Registry objects are resolved with get() inside both methods, so their entries must already be
 * registered when these run.
 */
package net.garravio.materialsreworked.data;

import java.util.stream.Stream;

import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.item.ItemModifier;

/**
 * Supplies only the tables and the set of entity types to the base loot provider; nothing in this
 * class writes files.
 */
public class EntityLootTables extends EntityLootSubProvider {

    /**
     * Protected, so only code in this package or a subclass can create the provider; the value
     * passed to the base constructor is fixed and takes nothing from the caller.
     */
    protected EntityLootTables() {
        super(FeatureFlags.f_244280_.m_247355_());
    }

    /**
     * Registers one table per mob, and each call pairs an entity type from EntityRegistry with its
     * finished table. Where a pool sets no roll count, the builder's default of one roll applies.
     */
    @Override
    public void m_246942_() {
        // Six independent pools, each rolled once, so one kill can yield any mix of the six items,
        // one of each at most. Each chance is the first value plus the looting level times the
        // second value. At looting 3 the first pool gives 0.0026455026 + 3 × 0.001 ≈ 0.0056, about
        // 0.56%. With a single entry per pool, its weight of 1 does not change the outcome.
        m_245309_(EntityRegistry.CRIMSON_SLIME.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(ItemModifier.CRIMSON_ORE_ITEM.get())
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.0026455026f, 0.001f))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(ItemModifier.NYLIUM_FLESH_ITEM.get())
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.04761905f, 0.005f))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(Items.f_42416_).m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.022222223f, 0.002f))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(Items.f_41999_).m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.015873017f, 0.002f))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(Items.f_260451_).m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.005291005f, 0.002f))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(Items.f_42584_).m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.015873017f, 0.002f))))
        );
        // The first pool rolls 1 to 3 times and picks by weight among seven entries: 125 × 6 + 250
        // = 1000. The last entry comes up a quarter of the time and each other one an eighth. Each
        // pick drops 0 to 2 items, and the fourth entry adds 0 to 1 more per looting level. The
        // second pool rolls once over four potion entries of weight 85 and an empty entry of
        // weight 1000 − 340 = 660. Each potion entry also has its own 8.5% chance test, which
        // looting does not raise.
        m_245309_(EntityRegistry.CUSTOM_WITCH.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(1f, 3f))
                        .m_79076_(LootItem.m_79579_(Items.f_42590_).m_79707_(125).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))))
                        .m_79076_(LootItem.m_79579_(Items.f_42525_).m_79707_(125).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))))
                        .m_79076_(LootItem.m_79579_(Items.f_42403_).m_79707_(125).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))))
                        .m_79076_(LootItem.m_79579_(Items.f_42451_).m_79707_(125).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))).m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0f, 1f))))
                        .m_79076_(LootItem.m_79579_(Items.f_42591_).m_79707_(125).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))))
                        .m_79076_(LootItem.m_79579_(Items.f_42501_).m_79707_(125).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))))
                        .m_79076_(LootItem.m_79579_(Items.f_42398_).m_79707_(250).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f))))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(85).m_79078_(SetPotionFunction.m_193075_(Potions.f_43623_)).m_79080_(LootItemRandomChanceCondition.m_81927_(85.0f/1000.0f)))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(85).m_79078_(SetPotionFunction.m_193075_(Potions.f_43610_)).m_79080_(LootItemRandomChanceCondition.m_81927_(85.0f/1000.0f)))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(85).m_79078_(SetPotionFunction.m_193075_(Potions.f_43612_)).m_79080_(LootItemRandomChanceCondition.m_81927_(85.0f/1000.0f)))
                        .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79707_(85).m_79078_(SetPotionFunction.m_193075_(Potions.f_43621_)).m_79080_(LootItemRandomChanceCondition.m_81927_(85.0f/1000.0f)))
                        .m_79076_(EmptyLootItem.m_79533_().m_79707_(1000-(85*4)))
                )
        );
        // The pool's 10% test and the entry's 0.25 + 0.05 × looting test must both pass. With no
        // looting that gives 0.1 × 0.25 = 2.5%; at looting 3 it gives 0.1 × 0.4 = 4%.
        m_245309_(EntityRegistry.WARPFULMAN.get(), LootTable.m_79147_()
                        .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0f)).m_79080_(LootItemRandomChanceCondition.m_81927_(0.1f))
                                .m_79076_(LootItem.m_79579_(Items.f_42584_).m_79707_(1)
                                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                        .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.25f, 0.05f))))
        );
        // The first pool drops only on a player kill. The last pool's chance starts at 1, so it
        // drops every time whatever the looting level. The middle two run at 10% and 20%, plus 1%
        // per looting level.
        m_245309_(EntityRegistry.OMEN_WATCHER.get(), LootTable.m_79147_()
                        .m_79161_(LootPool.m_79043_()
                                .m_79076_(LootItem.m_79579_(Items.f_41951_)
                                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                                .m_79080_(LootItemKilledByPlayerCondition.m_81901_()))
                        .m_79161_(LootPool.m_79043_()
                                .m_79076_(LootItem.m_79579_(ItemModifier.PIECE_XP_ITEM.get())
                                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                        .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.1f, 0.01f))))
                        .m_79161_(LootPool.m_79043_()
                                .m_79076_(LootItem.m_79579_(ItemModifier.EMBER_EGG.get())
                                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                        .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 0.01f))))
                        .m_79161_(LootPool.m_79043_()
                                .m_79076_(LootItem.m_79579_(ItemModifier.UNCANNY_PEARL.get())
                                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                        .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(1f, 0.01f))))
        );
        // Both pools carry only the player-kill condition, so a player kill yields one of each
        // item and any other death yields nothing.
        m_245309_(EntityRegistry.APPARITION.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.PIECE_XP_ITEM.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_()))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.PHANTASM_EYE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_()))
        );
        // Same player-kill pool as the OMEN_WATCHER table, plus the PIECE_XP_ITEM entry at 50%
        // plus 1% per looting level, with no player needed.
        m_245309_(EntityRegistry.OMEN_GOLEM.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_41951_)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_()))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.PIECE_XP_ITEM.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.5f, 0.01f))))
        );
        // The pearl needs a player kill. The NIGHTMARE_ROCK drop needs no player and reaches 0.09
        // + 3 × 0.01 = 12% at looting 3.
        m_245309_(EntityRegistry.MAREMITE.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.UNCANNY_PEARL.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_()))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.NIGHTMARE_ROCK.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.09f, 0.01f))))
        );
        // Same shape as the MAREMITE table, but the rock chance is far higher: 0.75 + 3 × 0.05 =
        // 0.9 at looting 3.
        m_245309_(EntityRegistry.NIGHTMARE_CREEPER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.UNCANNY_PEARL.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_()))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.NIGHTMARE_ROCK.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.75f, 0.05f))))
        );
        // Neither pool needs a player kill. At looting 3 the first chance rises from 6% to 0.06 +
        // 3 × 0.03 = 15%, and the second from 75% to 90%.
        m_245309_(EntityRegistry.NETHERLING.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.PIECE_XP_ITEM.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.06f, 0.03f))))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.EMBER_EGG.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.75f, 0.05f)))));
        // At looting 3 the first pool reaches 0.04 + 0.09 = 13% and the pearl reaches 90%.
        m_245309_(EntityRegistry.VOID.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.PIECE_XP_ITEM.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.04f, 0.03f))))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.UNCANNY_PEARL.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.75f, 0.05f)))));
        // Matches the VOID table, except that the pearl entry drops a stack of 2 instead of 1.
        m_245309_(EntityRegistry.VEILER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.PIECE_XP_ITEM.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.04f, 0.03f))))
                .m_79161_(LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(ItemModifier.UNCANNY_PEARL.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2.0f)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.75f, 0.05f)))));
    }

    /**
     * Gives the base class its set of entity types: every entry of EntityRegistry.ENTITIES,
     * resolved with get(). The method therefore depends on registration having finished, and any
     * entity added to that registry joins this set automatically.
     */
    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return EntityRegistry.ENTITIES.getEntries().stream().map(RegistryObject::get);
    }
}
