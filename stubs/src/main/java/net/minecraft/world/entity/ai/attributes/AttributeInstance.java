// Stand-in for Minecraft's AttributeInstance: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/** Base value plus modifiers (by UUID); permanent ones are saved. The value is computed on each read. */
public class AttributeInstance {
    private final Attribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();

    public AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double m_22115_() { return base; }

    public void m_22100_(double value) { base = value; }

    public Set<AttributeModifier> m_22122_() { return new HashSet<>(modifiers.values()); }

    @Nullable
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22125_(AttributeModifier modifier) {
        m_22118_(modifier);
        permanent.add(modifier.m_22209_());
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
        permanent.remove(id);
    }

    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); }

    public double m_22135_() {
        double v = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) v += m.m_22218_();
        double result = v;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += v * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1 + m.m_22218_();
        return attribute.m_6740_(result);
    }

    /** {Base, Modifiers: [{UUID, Name, Amount, Operation}]} with the permanent modifiers. */
    public CompoundTag m_22136_() {
        // Unlike Minecraft, this writes no Name key for the attribute and writes Modifiers even
        // when the list is empty.
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("Base", base);
        ListTag list = new ListTag();
        for (UUID id : permanent) {
            AttributeModifier m = modifiers.get(id);
            CompoundTag mt = new CompoundTag();
            mt.m_128362_("UUID", id);
            mt.m_128359_("Name", m.m_22214_());
            mt.m_128347_("Amount", m.m_22218_());
            mt.m_128405_("Operation", m.m_22217_().ordinal());
            list.add(mt);
        }
        tag.m_128365_("Modifiers", list);
        return tag;
    }

    public void m_22145_(CompoundTag tag) {
        base = tag.m_128459_("Base");
        ListTag list = tag.m_128437_("Modifiers", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag mt = list.m_128728_(i);
            UUID id = mt.m_128342_("UUID");
            // A modifier whose UUID is already present stays and the saved one is skipped;
            // Minecraft puts the saved one in its place.
            if (modifiers.containsKey(id)) continue;
            m_22125_(new AttributeModifier(id, mt.m_128461_("Name"), mt.m_128459_("Amount"),
                    AttributeModifier.Operation.values()[mt.m_128451_("Operation")]));
        }
    }
}
