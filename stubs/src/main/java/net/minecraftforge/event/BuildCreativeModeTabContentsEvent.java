// Stand-in for Forge's BuildCreativeModeTabContentsEvent: only what Materials Reworked uses.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.Event;

/** Fired per tab; the mod's listener adds nothing, so the tab's contents are not carried. */
public class BuildCreativeModeTabContentsEvent extends Event {
    /**
     * Both arguments are dropped; Forge's event returns them from getTab and getTabKey.
     */
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
    }
}
