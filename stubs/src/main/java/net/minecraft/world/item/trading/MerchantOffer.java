// Stand-in for Minecraft's MerchantOffer: only what Materials Reworked uses.
package net.minecraft.world.item.trading;

public class MerchantOffer {
}
