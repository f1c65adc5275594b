// Stand-in for Minecraft's ArmorMaterials: only what Materials Reworked uses.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

/** The vanilla materials of the armour the mod's mobs wear: durability factor, defence (boots, legs, chest, head). */
public enum ArmorMaterials implements ArmorMaterial {
    /**
     * Only chain and iron exist here; Minecraft's enum also has leather, gold, diamond, turtle and
     * netherite.
     */
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 12),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9);

    private static final int[] HEALTH = {13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
    }

    private static int index(ArmorItem.Type type) {
        return 3 - type.ordinal();
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH[index(type)] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[index(type)];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this == CHAIN ? SoundEvents.f_11672_ : SoundEvents.f_11677_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42416_);
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return 0.0F;
    }

    @Override
    public float m_6649_() {
        return 0.0F;
    }
}
