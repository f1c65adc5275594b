// Stand-in for Forge's NetworkHooks: only what Materials Reworked uses.
package net.minecraftforge.network;

public class NetworkHooks {
}
