// Stand-in for Minecraft's Enchantments: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment.Rarity;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla enchantments with their rarity, category and levels, registered under their vanilla names. */
public class Enchantments {
    private static final EnchantmentCategory A = EnchantmentCategory.ARMOR;
    public static final Enchantment f_44965_ = reg("protection", Rarity.COMMON, A, 4, 0);
    public static final Enchantment f_44966_ = reg("fire_protection", Rarity.UNCOMMON, A, 4, 0);
    public static final Enchantment f_44967_ = reg("feather_falling", Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, 4, 0);
    public static final Enchantment f_44968_ = reg("blast_protection", Rarity.RARE, A, 4, 0);
    public static final Enchantment f_44969_ = reg("projectile_protection", Rarity.UNCOMMON, A, 4, 0);
    public static final Enchantment f_44970_ = reg("respiration", Rarity.RARE, EnchantmentCategory.ARMOR_HEAD, 3, 0);
    public static final Enchantment f_44971_ = reg("aqua_affinity", Rarity.RARE, EnchantmentCategory.ARMOR_HEAD, 1, 0);
    public static final Enchantment f_44972_ = reg("thorns", Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, 3, 0);
    public static final Enchantment f_44973_ = reg("depth_strider", Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 3, 0);
    public static final Enchantment f_44974_ = reg("frost_walker", Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 2, 1);
    public static final Enchantment f_44975_ = reg("binding_curse", Rarity.VERY_RARE, EnchantmentCategory.WEARABLE, 1, 2);
    public static final Enchantment f_44976_ = reg("soul_speed", Rarity.VERY_RARE, EnchantmentCategory.ARMOR_FEET, 3, 1);
    public static final Enchantment f_220304_ = reg("swift_sneak", Rarity.VERY_RARE, EnchantmentCategory.ARMOR_LEGS, 3, 1);
    public static final Enchantment f_44977_ = reg("sharpness", Rarity.COMMON, EnchantmentCategory.WEAPON, 5, 0);
    public static final Enchantment f_44978_ = reg("smite", Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, 0);
    public static final Enchantment f_44979_ = reg("bane_of_arthropods", Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, 0);
    public static final Enchantment f_44980_ = reg("knockback", Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, 0);
    public static final Enchantment f_44981_ = reg("fire_aspect", Rarity.RARE, EnchantmentCategory.WEAPON, 2, 0);
    public static final Enchantment f_44982_ = reg("looting", Rarity.RARE, EnchantmentCategory.WEAPON, 3, 0);
    public static final Enchantment f_44983_ = reg("sweeping", Rarity.RARE, EnchantmentCategory.WEAPON, 3, 0);
    public static final Enchantment f_44984_ = reg("efficiency", Rarity.COMMON, EnchantmentCategory.DIGGER, 5, 0);
    public static final Enchantment f_44985_ = reg("silk_touch", Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1, 0);
    public static final Enchantment f_44986_ = reg("unbreaking", Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3, 0);
    public static final Enchantment f_44987_ = reg("fortune", Rarity.RARE, EnchantmentCategory.DIGGER, 3, 0);
    public static final Enchantment f_44988_ = reg("power", Rarity.COMMON, EnchantmentCategory.BOW, 5, 0);
    public static final Enchantment f_44989_ = reg("punch", Rarity.RARE, EnchantmentCategory.BOW, 2, 0);
    public static final Enchantment f_44990_ = reg("flame", Rarity.RARE, EnchantmentCategory.BOW, 1, 0);
    public static final Enchantment f_44952_ = reg("infinity", Rarity.VERY_RARE, EnchantmentCategory.BOW, 1, 0);
    public static final Enchantment f_44953_ = reg("luck_of_the_sea", Rarity.RARE, EnchantmentCategory.FISHING_ROD, 3, 0);
    public static final Enchantment f_44954_ = reg("lure", Rarity.RARE, EnchantmentCategory.FISHING_ROD, 3, 0);
    public static final Enchantment f_44955_ = reg("loyalty", Rarity.UNCOMMON, EnchantmentCategory.TRIDENT, 3, 0);
    public static final Enchantment f_44956_ = reg("impaling", Rarity.RARE, EnchantmentCategory.TRIDENT, 5, 0);
    public static final Enchantment f_44957_ = reg("riptide", Rarity.RARE, EnchantmentCategory.TRIDENT, 3, 0);
    public static final Enchantment f_44958_ = reg("channeling", Rarity.VERY_RARE, EnchantmentCategory.TRIDENT, 1, 0);
    public static final Enchantment f_44959_ = reg("multishot", Rarity.RARE, EnchantmentCategory.CROSSBOW, 1, 0);
    public static final Enchantment f_44960_ = reg("quick_charge", Rarity.UNCOMMON, EnchantmentCategory.CROSSBOW, 3, 0);
    public static final Enchantment f_44961_ = reg("piercing", Rarity.COMMON, EnchantmentCategory.CROSSBOW, 4, 0);
    public static final Enchantment f_44962_ = reg("mending", Rarity.RARE, EnchantmentCategory.BREAKABLE, 1, 1);
    public static final Enchantment f_44963_ = reg("vanishing_curse", Rarity.VERY_RARE, EnchantmentCategory.VANISHABLE, 1, 2);

    /** The enchantment registered under an id (loading this class registers the vanilla ones). */
    @Nullable
    public static Enchantment byId(@Nullable ResourceLocation id) {
        return id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
    }

    /** flags: 1 treasure only, 2 curse (curses are also treasure). */
    private static Enchantment reg(String name, Rarity rarity, EnchantmentCategory category, int maxLevel, int flags) {
        // Every enchantment here is an anonymous subclass valid in all equipment slots, unlike
        // vanilla, where each has its own class and slots, such as armor slots only for protection
        // or the main hand only for sharpness.
        Enchantment e = new Enchantment(rarity, category, EquipmentSlot.values()) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }

            @Override
            public boolean m_6591_() {
                return flags != 0;
            }

            @Override
            public boolean m_6589_() {
                return flags == 2;
            }
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), e);
        return e;
    }
}
