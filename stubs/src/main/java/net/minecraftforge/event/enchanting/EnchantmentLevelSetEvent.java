// Stand-in for Forge's EnchantmentLevelSetEvent: only what Materials Reworked uses.
package net.minecraftforge.event.enchanting;

public class EnchantmentLevelSetEvent extends net.minecraftforge.eventbus.api.Event {
}
