// Stand-in for Forge's ExistingFileHelper: only what Materials Reworked uses.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
