// Stand-in for Minecraft's CreativeModeTab: only what Materials Reworked uses.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

/** A creative tab: title, icon and the items its generator lists (built by m_269498_). */
public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder b) {
        this.title = b.title;
        this.icon = b.icon;
        this.generator = b.generator;
    }

    /** Forge's builder. */
    public static Builder builder() {
        return new Builder();
    }

    /** buildContents: runs the generator, keeping what it lists. */
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Every stack is kept: the count is not checked, duplicates are allowed and the enabled
        // features in parameters are ignored, whereas Minecraft throws when a count is not 1 or
        // the same stack is added twice, and leaves out disabled items.
        generator.m_257865_(parameters, new Output() {
            @Override
            public void m_246342_(ItemStack stack) {
                displayItems.add(stack);
            }
        });
    }

    public Collection<ItemStack> m_261235_() {
        return displayItems;
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> { };

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void m_246342_(ItemStack stack);

        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    public static class ItemDisplayParameters {
        private final FeatureFlagSet enabledFeatures;
        private final boolean hasPermissions;

        public ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) {
            this.enabledFeatures = enabledFeatures;
            this.hasPermissions = hasPermissions;
        }
    }
}
