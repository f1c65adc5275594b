/*
 * Holds one boolean flag, false at creation, that callers read and set through the getter and
 * setter.
 */
package net.garravio.materialsreworked.mechanics;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class InventoryPreservationCapability {
    private boolean shouldPreserveInventory = false;

    public boolean shouldPreserveInventory() {
        return shouldPreserveInventory;
    }

    public void setShouldPreserveInventory(boolean value) {
        this.shouldPreserveInventory = value;
    }

    /**
     * The anonymous CapabilityToken subclass carries the generic type, so CapabilityManager.get
     * can return the handle for this class.
     */
    public static final Capability<InventoryPreservationCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
}
