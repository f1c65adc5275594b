// Stand-in for Minecraft's PotionUtils: only what Materials Reworked uses.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A potion stack's NBT as vanilla keeps it: "Potion" (the potion's id) and "CustomPotionEffects". */
public class PotionUtils {
    /** All effects: the potion's, then the custom ones. */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>(m_43579_(stack).m_43488_());
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            ListTag list = tag.m_128437_("CustomPotionEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance e = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (e != null) effects.add(e);
            }
        }
        return effects;
    }

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        Potion potion = tag == null || !tag.m_128441_("Potion") ? null
                : ForgeRegistries.POTIONS.getValue(new ResourceLocation(tag.m_128461_("Potion")));
        return potion == null ? Potions.f_43598_ : potion;
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.f_43598_ || id == null) stack.m_41749_("Potion");
        else stack.m_41784_().m_128359_("Potion", id.toString());
        return stack;
    }

    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return stack;
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128437_("CustomPotionEffects", 10);
        for (MobEffectInstance e : effects) list.add(e.m_19555_(new CompoundTag()));
        tag.m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
