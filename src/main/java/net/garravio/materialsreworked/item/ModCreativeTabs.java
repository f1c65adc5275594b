/*
 * Registers one creative-mode tab for the mod and fills it with the mod's items. A deferred
 * register holds the tab supplier until register is given an event bus. The icon and the entry
 * list read ItemModifier's registry objects inside lambdas, so those objects are not resolved when
 * this class loads. They are resolved only when the tab builds its icon or contents.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Deferred register bound to the creative tab registry under the mod's namespace; the tab
     * below exists in the game only once register has run on a bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_,
            "materialsreworked");

    /**
     * Registered as materials_reworked_tab in that namespace. The icon supplier builds a fresh
     * crimson ore stack each time it is asked. The title string goes to the component factory
     * exactly as written, trailing space included.
     */
    public static final RegistryObject<CreativeModeTab> MATERIALS_REWORKED_TAB = CREATIVE_TABS.register("materials_reworked_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ItemModifier.CRIMSON_ORE_ITEM.get()))
                    .m_257941_(Component.m_237115_("Survival Resurrected "))
                    .m_257501_((pParameters, pOutput) -> {
                        // Entries are emitted in this order, which is the order they show in the
                        // tab. Each get() needs its item to be registered already, so every item
                        // listed here must also be registered through ItemModifier, or building
                        // the tab fails.
                        pOutput.m_246326_(ItemModifier.WOOLEN_FABRIC.get());
                        pOutput.m_246326_(ItemModifier.SMALL_HEALTH_RUNE.get());
                        pOutput.m_246326_(ItemModifier.GREAT_HEALTH_RUNE.get());
                        pOutput.m_246326_(ItemModifier.PIECE_XP_ITEM.get());
                        pOutput.m_246326_(ItemModifier.CLUMP_XP_ITEM.get());
                        pOutput.m_246326_(ItemModifier.ABNORMAL_XP_ITEM.get());
                        pOutput.m_246326_(ItemModifier.RAW_HEALTH_ITEM.get());
                        pOutput.m_246326_(ItemModifier.HEALTH_ORE_ITEM.get());
                        pOutput.m_246326_(ItemModifier.CRIMSON_ORE_ITEM.get());
                        pOutput.m_246326_(ItemModifier.NYLIUM_FLESH_ITEM.get());
                        pOutput.m_246326_(ItemModifier.DREAD_EYE.get());
                        pOutput.m_246326_(ItemModifier.RAW_DREADMIRE.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_INGOT.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_BOOTS.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_LEGGINGS.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_CHESTPLATE.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_HELMET.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_SWORD.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_PICKAXE.get());
                        pOutput.m_246326_(ItemModifier.DREADMIRE_AXE.get());

                        // Blank lines only group the calls; they make no separation in the tab
                        // itself.
                        pOutput.m_246326_(ItemModifier.PHANTASM_BOTTLE.get());
                        pOutput.m_246326_(ItemModifier.UNCANNY_PEARL.get());

                        // Chalices run by tier from common to epic, and the revocans variants
                        // follow as a separate run after fusilis.
                        pOutput.m_246326_(ItemModifier.COMMON_CHALICE.get());
                        pOutput.m_246326_(ItemModifier.RARE_CHALICE.get());
                        pOutput.m_246326_(ItemModifier.EPIC_CHALICE.get());

                        pOutput.m_246326_(ItemModifier.FUSILIS_ITEM.get());

                        pOutput.m_246326_(ItemModifier.REVOCANS_COMMON_CHALICE.get());
                        pOutput.m_246326_(ItemModifier.REVOCANS_RARE_CHALICE.get());
                        pOutput.m_246326_(ItemModifier.REVOCANS_EPIC_CHALICE.get());

                        // Bundles: three tiers first, then the tools, armor and wild variants; the
                        // warped bundle is listed further down.
                        pOutput.m_246326_(ItemModifier.COMMON_BUNDLE.get());
                        pOutput.m_246326_(ItemModifier.RARE_BUNDLE.get());
                        pOutput.m_246326_(ItemModifier.EPIC_BUNDLE.get());
                        pOutput.m_246326_(ItemModifier.TOOLS_COMMON_BUNDLE.get());
                        pOutput.m_246326_(ItemModifier.ARMOR_COMMON_BUNDLE.get());
                        pOutput.m_246326_(ItemModifier.WILD_BUNDLE.get());

                        // Plain items and block items are mixed here; blocks enter the tab through
                        // their item registry objects, since a tab lists item stacks.
                        pOutput.m_246326_(ItemModifier.WARPED_ASTROLABE.get());
                        pOutput.m_246326_(ItemModifier.RESIN_ROOT_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.DREAD_STONE_ITEM.get());
                        pOutput.m_246326_(ItemModifier.NIGHTMARE_ROCK.get());
                        pOutput.m_246326_(ItemModifier.DREGWARP_INGOT.get());
                        pOutput.m_246326_(ItemModifier.SOUL_HORN.get());
                        pOutput.m_246326_(ItemModifier.EMBER_EGG.get());
                        pOutput.m_246326_(ItemModifier.PHANTASM_EYE.get());
                        pOutput.m_246326_(ItemModifier.SOUL_SAND_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.PHANTASM_TOTEM.get());
                        pOutput.m_246326_(ItemModifier.PETRIFIED_WARP_LODE_ITEM.get());
                        pOutput.m_246326_(ItemModifier.DREGWARP_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.WARP_BRICK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.CHISELED_WARP_BRICK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.GREATER_WARP_BRICK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.WARP_ORE_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemModifier.WARPED_PEARL.get());
                        pOutput.m_246326_(ItemModifier.STATUS_CORE_ITEM.get());

                        pOutput.m_246326_(ItemModifier.SPROUT_ARROW.get());
                        pOutput.m_246326_(ItemModifier.WARPED_ARROW.get());
                        pOutput.m_246326_(ItemModifier.WARPED_BUNDLE.get());
                        // The pendant implemented in MementoPendantItem appears through its
                        // registry object.
                        pOutput.m_246326_(ItemModifier.MEMENTO_PENDANT.get());
                        pOutput.m_246326_(ItemModifier.ANCIENT_HEIRLOOM.get());
                        pOutput.m_246326_(ItemModifier.WARPED_ORE_ITEM.get());

                        // These runes come last; the two health runes are listed near the top
                        // instead.
                        pOutput.m_246326_(ItemModifier.REMEMBRANCE_RUNE.get());
                        pOutput.m_246326_(ItemModifier.HIDE_RUNE.get());
                        pOutput.m_246326_(ItemModifier.CRIMSON_BRAWN_RUNE.get());
                        pOutput.m_246326_(ItemModifier.AWAKENING_RUNE.get());
                    })
                    .m_257652_());

    /**
     * Must be called with the event bus that drives registration; without it the tab is never
     * registered and the lambdas above never run.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
