// Stand-in for Minecraft's Player: only what Materials Reworked uses.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Inventory (hands and armour live there), abilities, food, cooldowns, experience, chat received in {@link #messages}.
 * A tick fires PlayerTickEvent START and END around the living tick, food (server) and cooldowns.
 */
public abstract class Player extends LivingEntity {
    /** Forge's: the part of the persistent data a respawned player keeps. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public final List<Component> messages = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    private int attackStrengthTicker;
    private Optional<GlobalPos> lastDeathLocation = Optional.empty();

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_20084_(uuid);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_) foodData.m_38710_(this);
        cooldowns.m_41518_();
        attackStrengthTicker++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void m_6153_() { f_20919_++; }

    @Override
    public void m_8107_() {
        inventory.m_36068_();
        super.m_8107_();
    }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public FoodData m_36324_() { return foodData; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public boolean m_7500_() { return abilities.f_35937_; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public float m_20192_() { return 1.62F; }

    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    public void m_213846_(Component message) { messages.add(message); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    // ---- equipment lives in the inventory

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

    /** Throws a stack from the eyes along the look (into the captured drops while dying). */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // includeThrowerName is ignored and no thrower is recorded; Minecraft stores the player as
        // the item's thrower when it is true.
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        Vec3 look = m_20154_();
        item.m_20334_(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3);
        if (captureDrops != null) captureDrops.add(item);
        else m_9236_().m_7967_(item);
        return item;
    }

    /** The weapon's ammunition: in a hand first, then the inventory; creative players always have an arrow. */
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem w)) return ItemStack.f_41583_;
        for (ItemStack s : List.of(m_21206_(), m_21205_())) if (w.m_6442_().test(s)) return s;
        for (ItemStack s : inventory.f_35974_) if (w.m_6437_().test(s)) return s;
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // ---- experience

    public void m_6749_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            f_36080_ = 0;
            f_36079_ = 0;
        }
    }

    public void m_6756_(int points) {
        f_36079_ += points;
        f_36080_ += (float) points / m_36323_();
        while (f_36080_ >= 1) {
            f_36080_ = (f_36080_ - 1) * m_36323_();
            f_36078_++;
            f_36080_ /= m_36323_();
        }
    }

    public int m_36323_() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    @Override
    protected int m_213860_() { return Math.min(f_36078_ * 7, 100); }

    // ---- combat

    public float m_36333_() { return (float) (20 / m_21133_(Attributes.f_22283_)); }

    public float m_36403_(float partialTick) { return Math.max(0, Math.min(1, (attackStrengthTicker + partialTick) / m_36333_())); }

    public void m_36334_() { attackStrengthTicker = 0; }

    /**
     * Any damage is refused while instabuild is set, even out-of-world damage; Minecraft's Player
     * checks its separate invulnerable ability and lets out-of-world damage through.
     */
    @Override
    public boolean m_6673_(DamageSource source) { return super.m_6673_(source) || abilities.f_35937_; }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (f_20890_) lastDeathLocation = Optional.of(GlobalPos.m_122643_(m_9236_().m_46472_(), m_20183_()));
    }

    /**
     * Everything drops regardless of the keepInventory rule, and curse-of-vanishing items drop
     * too; Minecraft's Player keeps the inventory under that rule and destroys vanishing items
     * first.
     */
    @Override
    protected void m_5907_() { inventory.m_36071_(); }

    public Optional<GlobalPos> m_219759_() { return lastDeathLocation; }

    public void m_219749_(Optional<GlobalPos> pos) { lastDeathLocation = pos; }

    // ---- food

    public boolean m_36391_(boolean canAlwaysEat) { return abilities.f_35937_ || canAlwaysEat || foodData.m_38721_(); }

    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) foodData.m_38707_(food.m_38744_(), food.m_38745_());
        return super.m_5584_(level, stack);
    }

    // ---- NBT

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128405_("XpTotal", f_36079_);
        tag.m_128350_("XpP", f_36080_);
        // Instabuild is written as a top-level flag; Minecraft writes it inside an abilities
        // compound, so this flag and Minecraft's saved data do not load into each other.
        tag.m_128379_("Instabuild", abilities.f_35937_);
        foodData.m_38719_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        f_36078_ = tag.m_128451_("XpLevel");
        f_36079_ = tag.m_128451_("XpTotal");
        f_36080_ = tag.m_128457_("XpP");
        abilities.f_35937_ = tag.m_128471_("Instabuild");
        foodData.m_38715_(tag);
    }
}
