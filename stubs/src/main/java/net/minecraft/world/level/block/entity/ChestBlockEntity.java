// Stand-in for Minecraft's ChestBlockEntity: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A chest's 27 slots and its loot table. */
public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.f_41583_));

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58918_, pos, state); }

    @Override
    protected List<ItemStack> m_7086_() { return items; }

    @Override
    public void m_142466_(CompoundTag tag) {
        // Unlike Minecraft, where the base container also reads its lock and custom name, only the
        // items and the loot table are read here.
        Collections.fill(items, ItemStack.f_41583_);
        if (!m_59631_(tag)) {
            ListTag list = tag.m_128437_("Items", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag item = list.m_128728_(i);
                int slot = item.m_128445_("Slot") & 255;
                if (slot < items.size()) {
                    items.set(slot, ItemStack.m_41712_(item));
                }
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        if (!m_59634_(tag)) {
            ListTag list = new ListTag();
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).m_41619_()) {
                    CompoundTag item = new CompoundTag();
                    item.m_128344_("Slot", (byte) i);
                    items.get(i).m_41739_(item);
                    list.add(item);
                }
            }
            tag.m_128365_("Items", list);
        }
    }
}
