package net.garravio.materialsreworked.itemarmor;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.garravio.materialsreworked.item.ItemModifier;

/**
 * The three tiers share harvest level, uses, tag and repair item, and differ only in efficiency.
 * The repair ingredient comes through a supplier, so the item is looked up only when the
 * ingredient is requested.
 */
public class ModTiers {

    /**
     * DreadmirePickaxeItem multiplies this tier's efficiency by 3.8 for its listed blocks, so
     * changing 8.0 changes that speed as well.
     */
    public static final Tier DREADMIRE_PICKAXE = new ForgeTier(
            3, //Harvest Level
            3000, //Max Uses
            8.0f, //Efficiency
            0.0f, //Attack damage
            0, //Enchantment value
            BlockTags.f_144284_, //Tier tag
            () -> Ingredient.m_43929_(
                    ItemModifier.RAW_DREADMIRE.get())
    );


    public static final Tier DREADMIRE_SWORD = new ForgeTier(
            3, //Harvest Level
            3000, //Max Uses
            1.5f, //Efficiency
            0.0f, //Attack damage
            0, //Enchantment value
            BlockTags.f_144284_, //Tier tag
            () -> Ingredient.m_43929_(
                    ItemModifier.RAW_DREADMIRE.get())
    );


    public static final Tier DREADMIRE_AXE = new ForgeTier(
            3, //Harvest Level
            3000, //Max Uses
            6.0f, //Efficiency
            0.0f, //Attack damage
            0, //Enchantment value
            BlockTags.f_144284_, //Tier tag
            () -> Ingredient.m_43929_(
                    ItemModifier.RAW_DREADMIRE.get())
    );
}
