// Stand-in for Forge's LanguageProvider: only what Materials Reworked uses.
package net.minecraftforge.common.data;

public abstract class LanguageProvider implements net.minecraft.data.DataProvider {
}
