/*
 * Defines armor materials as enum constants, here one named dreadmire, each holding the values
 * that ArmorMaterial reports. Durability per piece is a fixed base per slot times the constant's
 * multiplier. Protection per slot does not depend on the constant. The repair ingredient is stored
 * as a supplier, so its item is read only when asked for.
 */
package net.garravio.materialsreworked.itemarmor;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.garravio.materialsreworked.item.ItemModifier;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * The multiplier of 40 gives durabilities of 440, 640, 600 and 520 for helmet, chestplate,
     * leggings and boots. The enchantment value is 0.
     */
    DREADMIRE("dreadmire", 40, 0, 3.0f, 0.1f,
            () -> Ingredient.m_43929_(ItemModifier.RAW_DREADMIRE.get()));

    private final String name;
    private final int durabilityMultiplier;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int enchantmentValue, float toughness,
                      float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The switch covers every slot type, so it needs no default. The chosen base is then
        // multiplied by durabilityMultiplier.
        return switch (type) {
            case HELMET -> 11;
            case CHESTPLATE -> 16;
            case LEGGINGS -> 15;
            case BOOTS -> 13;
        } * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Protection per piece is 3, 8, 6 and 3, which totals 20 for a full set.
        return switch (type) {
            case HELMET, BOOTS -> 3;
            case CHESTPLATE -> 8;
            case LEGGINGS -> 6;
        };
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        // Resolved on each call, so the item must be registered before anything asks for the
        // repair ingredient.
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // Adding the mod id prefix gives "materialsreworked:dreadmire".
        return "materialsreworked:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
