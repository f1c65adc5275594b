// Stand-in for Forge's RegisterCapabilitiesEvent: only what Materials Reworked uses.
package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent extends net.minecraftforge.eventbus.api.Event {
}
