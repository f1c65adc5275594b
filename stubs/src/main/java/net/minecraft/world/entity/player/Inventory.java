// Stand-in for Minecraft's Inventory: only what Materials Reworked uses.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), 4 armour (feet to head), 1 off hand; container slots in that order. */
public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = empty(36);
    public final List<ItemStack> f_35975_ = empty(4);
    public final List<ItemStack> f_35976_ = empty(1);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    private static List<ItemStack> empty(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    private List<List<ItemStack>> compartments() { return List.of(f_35974_, f_35975_, f_35976_); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /** Merges into matching stacks, then the first empty main slots; the stack shrinks by what went in. True if all did. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Unlike Minecraft, the off hand is never filled and the selected slot gets no preference.
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    /** Each stack's inventoryTick, with its index in its own list and whether that index is the selected one. */
    public void m_36068_() {
        for (List<ItemStack> comp : compartments()) {
            for (int i = 0; i < comp.size(); i++) {
                if (!comp.get(i).m_41619_()) comp.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
            }
        }
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> comp : compartments()) for (int i = 0; i < comp.size(); i++) if (comp.get(i) == stack) comp.set(i, ItemStack.f_41583_);
    }

    /** Every stack as its item NBT plus "Slot" (main 0-35, armour 100-103, off hand 150). */
    public ListTag m_36026_(ListTag list) {
        int[] base = {0, 100, 150};
        for (int c = 0; c < 3; c++) {
            List<ItemStack> comp = compartments().get(c);
            for (int i = 0; i < comp.size(); i++) {
                if (comp.get(i).m_41619_()) continue;
                CompoundTag tag = comp.get(i).m_41739_(new CompoundTag());
                // Slot is stored as an int here; Minecraft writes it as a byte.
                tag.m_128405_("Slot", base[c] + i);
                list.add(tag);
            }
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        for (List<ItemStack> comp : compartments()) for (int i = 0; i < comp.size(); i++) comp.set(i, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128451_("Slot");
            ItemStack stack = ItemStack.m_41712_(tag);
            if (slot < 36) f_35974_.set(slot, stack);
            else if (slot >= 100 && slot < 104) f_35975_.set(slot - 100, stack);
            else if (slot == 150) f_35976_.set(0, stack);
        }
    }

    /** Drops everything as item entities thrown by the player. */
    public void m_36071_() {
        for (List<ItemStack> comp : compartments()) {
            for (int i = 0; i < comp.size(); i++) {
                if (!comp.get(i).m_41619_()) f_35978_.m_36176_(comp.get(i), true);
                comp.set(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public int m_6643_() { return 41; }

    private List<ItemStack> compartment(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }

    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }

    @Override
    public ItemStack m_8020_(int slot) { return compartment(slot).get(index(slot)); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { compartment(slot).set(index(slot), stack); }

    /**
     * Does nothing here; Minecraft's Inventory counts each change.
     */
    @Override
    public void m_6596_() {}
}
