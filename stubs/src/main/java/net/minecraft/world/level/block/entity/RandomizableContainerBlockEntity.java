// Stand-in for Minecraft's RandomizableContainerBlockEntity: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/** A container that may hold a loot table, rolled into it the first time its items are looked at. */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    @Nullable
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract List<ItemStack> m_7086_();

    public void m_59626_(ResourceLocation lootTable, long seed) {
        f_59605_ = lootTable;
        f_59606_ = seed;
    }

    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) { return false; }
        m_59626_(new ResourceLocation(tag.m_128461_("LootTable")), tag.m_128454_("LootTableSeed"));
        return true;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (f_59605_ == null) { return false; }
        tag.m_128359_("LootTable", f_59605_.toString());
        if (f_59606_ != 0) { tag.m_128356_("LootTableSeed", f_59606_); }
        return true;
    }

    /** Rolls the loot table (once) into this container. */
    public void m_59640_(@Nullable Player player) {
        if (f_59605_ != null && f_58857_ instanceof ServerLevel level) {
            ResourceLocation table = f_59605_;
            f_59605_ = null;
            // Unlike Minecraft, a player here adds no luck to the roll and triggers no loot
            // advancement.
            LootParams.Builder params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(f_58858_));
            if (player != null) {
                params.m_287286_(LootContextParams.f_81455_, player);
            }
            level.m_7654_().m_278653_().m_278676_(table).m_287188_(this, params.m_287235_(LootContextParamSets.f_81411_), f_59606_);
            m_6596_();
        }
    }

    @Override
    public int m_6643_() { return m_7086_().size(); }

    @Override
    public ItemStack m_8020_(int slot) {
        m_59640_(null);
        return m_7086_().get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_59640_(null);
        // Minecraft first cuts the stack down to the container's maximum stack size; this stub
        // stores it as given.
        m_7086_().set(slot, stack);
        m_6596_();
    }
}
