// Stand-in for Forge's IConditionBuilder: only what Materials Reworked uses.
package net.minecraftforge.common.crafting.conditions;

/**
 * Unlike Forge's, this has no default condition helpers such as not or modLoaded.
 */
public interface IConditionBuilder {
}
