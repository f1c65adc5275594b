// Stand-in for Minecraft's EnchantmentHelper: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Reads and writes enchantments as vanilla keeps them: lists of {id: "minecraft:sharpness", lvl: 1s}. */
public class EnchantmentHelper {
    public static CompoundTag m_182443_(@Nullable ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static int m_182438_(CompoundTag tag) {
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    @Nullable
    public static ResourceLocation m_182446_(CompoundTag tag) {
        try {
            return new ResourceLocation(tag.m_128461_("id"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The enchantments of a stack (an enchanted book's stored ones), in NBT order. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return m_44882_(stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_());
    }

    public static Map<Enchantment, Integer> m_44882_(ListTag list) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            Enchantment e = Enchantments.byId(m_182446_(tag));
            if (e != null) map.put(e, m_182438_(tag));
        }
        return map;
    }

    /** The looting level of the killer's main-hand weapon. */
    public static int m_44930_(LivingEntity entity) {
        return m_44843_(Enchantments.f_44982_, entity.m_21205_());
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        // If the list holds the id twice, the last entry's level counts here; Minecraft reads the
        // first.
        Integer level = m_44882_(stack.m_41785_()).get(enchantment);
        return level == null ? 0 : level;
    }
}
