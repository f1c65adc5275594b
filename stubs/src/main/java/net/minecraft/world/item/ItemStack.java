// Stand-in for Minecraft's ItemStack: only what Materials Reworked uses.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** An item, a count and an optional CompoundTag (damage in "Damage", enchantments, display name) as vanilla keeps them. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;
    private int popTime;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        // A damageable item gets no tag here, while Minecraft's constructor writes Damage 0 right
        // away, so m_41782_ and m_41783_ can differ for a fresh stack.
        this.count = count;
    }

    /** of: reads {id, Count, tag} as m_41739_ writes it. */
    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = Items.byId(new ResourceLocation(nbt.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128425_("tag", 10)) {
            stack.tag = nbt.m_128469_("tag").m_6426_();
            item.m_142312_(stack.tag);
        }
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : m_255036_(count);
    }

    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.popTime = popTime;
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return m_41656_(a, b) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    // ---- NBT ----

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41698_(String key) {
        if (!m_41784_().m_128425_(key, 10)) tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    public void m_41749_(String key) {
        if (tag != null) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    // ---- damage ----

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    public boolean m_41763_() {
        return !m_41619_() && m_41776_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    /** hurt: adds damage (each point may be saved by Unbreaking); true when the stack is used up. */
    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player) {
        if (!m_41763_()) return false;
        int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
        int taken = 0;
        // Every item gets the plain Unbreaking roll and player is ignored; Minecraft lets armor
        // use the roll only 40% of the time, fires a durability advancement trigger for player,
        // and applies a negative amount directly where this returns false.
        for (int i = 0; i < amount; i++) {
            if (unbreaking == 0 || random.m_188503_(unbreaking + 1) == 0) taken++;
        }
        if (taken <= 0) return false;
        int damage = m_41773_() + taken;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak: damages the stack unless the entity is a creative player; a used-up stack breaks (one removed). */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Forge's ItemStack also lets Item.damageItem change the amount and awards an item-broken
        // statistic on break; neither happens here.
        if (entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_150110_().f_35937_ || !m_41763_()) return;
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // ---- enchantments ----

    public ListTag m_41785_() {
        return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    public void m_41663_(Enchantment enchantment, int level) {
        if (!m_41784_().m_128425_("Enchantments", 9)) tag.m_128365_("Enchantments", new ListTag());
        ListTag list = tag.m_128437_("Enchantments", 10);
        list.add(EnchantmentHelper.m_182443_(ForgeRegistries.ENCHANTMENTS.getKey(enchantment), level));
        tag.m_128365_("Enchantments", list);
    }

    public boolean m_41793_() {
        return !m_41785_().isEmpty();
    }

    public boolean m_41792_() {
        return m_41720_().m_8120_(this) && !m_41793_();
    }

    /** Adds each enchantment's "name level" line, as tooltips show them. */
    public static void m_41709_(List<Component> lines, ListTag enchantments) {
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag e = enchantments.m_128728_(i);
            Enchantment enchantment = Enchantments.byId(EnchantmentHelper.m_182446_(e));
            if (enchantment != null) lines.add(enchantment.m_44700_(EnchantmentHelper.m_182438_(e)));
        }
    }

    // ---- names and tooltip ----

    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            try {
                // A Name that parses to null is returned as null here; Minecraft removes it and
                // uses the item's name instead.
                return Component.Serializer.m_130701_(display.m_128461_("Name"));
            } catch (RuntimeException ignored) {
                display.m_128473_("Name");
            }
        }
        return m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            CompoundTag display = m_41737_("display");
            if (display != null) display.m_128473_("Name");
        } else {
            m_41698_("display").m_128359_("Name", Component.Serializer.m_130703_(name));
        }
        return this;
    }

    public boolean m_41788_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    public Rarity m_41791_() {
        return m_41720_().m_41460_(this);
    }

    /** Name line (rarity colour, italic when renamed), the item's own lines, enchantments; then ItemTooltipEvent. */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(m_41786_()).m_130940_(m_41791_().f_43022_);
        if (m_41788_()) name.m_130940_(ChatFormatting.ITALIC);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        // Lore, dye, attribute-modifier, Unbreakable and adventure-mode lines, HideFlags and the
        // advanced NBT tag-count line are all left out here, unlike Minecraft's tooltip.
        m_41709_(lines, m_41785_());
        if (flag.m_7050_()) {
            if (m_41768_()) {
                lines.add(Component.m_237110_("item.durability", m_41776_() - m_41773_(), m_41776_()));
            }
            lines.add(Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_()))).m_130940_(ChatFormatting.DARK_GRAY));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    // ---- behaviour, delegated to the Item ----

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public InteractionResult m_41661_(UseOnContext context) {
        // Minecraft first applies the adventure-mode CanPlaceOn check (and Forge its place hook on
        // the server) and awards a used statistic; this goes straight to the item.
        return m_41720_().m_6225_(context);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public boolean m_41614_() {
        return m_41720_().m_41472_();
    }

    public void m_41678_(Level level, Player player, int amount) {
        // amount is ignored; Minecraft also adds it to the player's crafted-item statistic.
        m_41720_().m_7836_(this, level, player);
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (popTime > 0) popTime--;
        m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    public void m_41640_(LivingEntity target, Player attacker) {
        m_41720_().m_7579_(this, target, attacker);
    }

    public void m_41686_(Level level, BlockState state, BlockPos pos, Player player) {
        m_41720_().m_6813_(this, level, state, pos, player);
    }

    public float m_41691_(BlockState state) {
        return m_41720_().m_8102_(this, state);
    }

    public boolean m_41735_(BlockState state) {
        return m_41720_().m_8096_(state);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
