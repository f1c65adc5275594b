// Stand-in for Minecraft's LivingEntity: only what Materials Reworked uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

/**
 * Health and attributes, effects, equipment and item use, damage (Forge's event order), knockback, death and drops.
 * A tick: LivingTickEvent (cancel skips it), baseTick (fire, air, effects, timers, death), item use, aiStep (AI, gravity, move).
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armor = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    public int f_20916_;
    public int f_20919_;
    public float f_20883_, f_20885_;
    public float f_20900_, f_20902_;
    public boolean f_20911_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    protected boolean f_20890_;
    private int invulnerableTime, swingTime, lastHurtByPlayerTime, lastHurtByMobTimestamp;
    private float lastHurt;
    @Nullable private LivingEntity lastHurtByMob;
    @Nullable private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private boolean constructed;
    private final ItemStack[] lastEquipment = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_,
            ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) supplier = m_21183_().m_22265_();
        supplier.values.forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        health = m_21233_();
        constructed = true;
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {}

    // ---- health and attributes

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /**
     * Unlike Forge, no LivingHealEvent is posted, so handlers can't change or cancel healing.
     */
    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    public boolean m_21224_() { return health <= 0; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        updateEquipmentModifiers();
        return attributes.get(attribute);
    }

    /** The attribute's value, or its default when the entity has no such attribute. */
    public double m_21133_(Attribute attribute) {
        AttributeInstance inst = m_21051_(attribute);
        return inst != null ? inst.m_22135_() : attribute.m_22082_();
    }

    public MobType m_6336_() { return MobType.f_21640_; }

    public boolean m_6162_() { return false; }

    public float m_6080_() { return f_20885_; }

    // ---- effects

    public boolean m_7292_(MobEffectInstance instance) {
        // Unlike Forge, no MobEffectEvent is posted and canBeAffected isn't checked. A new effect
        // also applies no attribute modifiers.
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old == null) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return old.m_19558_(instance);
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    /**
     * Removes without posting MobEffectEvent.Remove, which Forge lets handlers cancel.
     */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    @Override
    public boolean m_20145_() { return super.m_20145_() || m_21023_(MobEffects.f_19609_); }

    // ---- equipment and hands

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? hands[slot.m_20749_()] : armor[slot.m_20749_()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) hands[slot.m_20749_()] = stack;
        else armor[slot.m_20749_()] = stack;
    }

    public Iterable<ItemStack> m_6168_() { return Arrays.asList(armor); }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /**
     * Always restarts the swing and ignores updateSelf. Minecraft restarts a swing only once it is
     * past half its length, and tells nearby clients about it.
     */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        f_20911_ = true;
        f_20912_ = hand;
        swingTime = 0;
    }

    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }

    /** Break animations are client effects: nothing to do here. */
    public void m_21190_(InteractionHand hand) {}

    public void m_21166_(EquipmentSlot slot) {}

    /**
     * Never reports elytra gliding, unlike Minecraft.
     */
    public boolean m_21255_() { return false; }

    /** The attribute modifiers of worn and held items (a sword's damage, armour points) follow what is equipped. */
    private void updateEquipmentModifiers() {
        // Also runs on each attribute read and posts no LivingEquipmentChangeEvent. Minecraft
        // compares equipment once a tick and fires that event for each change.
        if (!constructed || m_9236_().f_46443_) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = lastEquipment[slot.ordinal()], now = m_6844_(slot);
            if (before == now) continue;
            if (!before.m_41619_()) before.m_41720_().getAttributeModifiers(slot, before).forEach((a, m) -> {
                AttributeInstance inst = attributes.get(a);
                if (inst != null) inst.m_22130_(m);
            });
            if (!now.m_41619_()) now.m_41720_().getAttributeModifiers(slot, now).forEach((a, m) -> {
                AttributeInstance inst = attributes.get(a);
                if (inst != null && inst.m_22111_(m.m_22209_()) == null) inst.m_22118_(m);
            });
            lastEquipment[slot.ordinal()] = now;
        }
    }

    // ---- item use: the used item ticks each tick and finishes when its duration runs out

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Unlike Forge, no LivingEntityUseItemEvent.Start is posted, so handlers can't change the
        // use duration or cancel the use.
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public ItemStack m_21211_() { return useItem; }

    public int m_21212_() { return useItemRemaining; }

    public InteractionHand m_7655_() { return usedHand; }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** The user lets go: the item's releaseUsing runs with the ticks left. */
    public void m_21253_() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    private void updateUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        // No LivingEntityUseItemEvent.Tick or Finish is posted here, unlike Forge.
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (m_6117_() && --useItemRemaining <= 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            m_21008_(usedHand, result);
            m_5810_();
        }
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        // Only shrinks the stack; Minecraft's eat also plays the eating sound and applies the
        // food's effects.
        if (!(this instanceof Player p) || !p.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }

    // ---- ticking

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        m_6075_();
        updateEquipmentModifiers();
        updateUsingItem();
        // A swing lasts a fixed 6 ticks; Minecraft lengthens or shortens it with Mining Fatigue
        // and Haste.
        if (f_20911_ && ++swingTime >= 6) f_20911_ = false;
        m_8107_();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_()) {
            // Tests the body rather than the eyes, and ignores canBreatheUnderwater. Mobs that
            // breathe water in Minecraft still lose air here.
            if (isInFluidType(ForgeMod.WATER_TYPE.get()) && !m_21023_(MobEffects.f_19608_)) {
                m_20301_(m_7302_(m_20146_()));
                if (m_20146_() <= -20) {
                    m_20301_(0);
                    m_6469_(m_269291_().m_269063_(), 2);
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(m_7305_(m_20146_()));
            }
        }
        if (!m_9236_().f_46443_) {
            for (MobEffectInstance e : new ArrayList<>(effects.values())) if (!e.m_19552_(this)) effects.remove(e.m_19544_(), e);
        }
        if (f_20916_ > 0) f_20916_--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) lastHurtByPlayer = null;
        if (health > m_21233_()) health = m_21233_();
        if (m_21224_()) m_6153_();
    }

    /**
     * Always loses 1; Minecraft's Respiration enchantment can skip the loss.
     */
    protected int m_7302_(int air) { return air - 1; }

    protected int m_7305_(int air) { return Math.min(air + 4, m_6062_()); }

    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    /** AI on the server, then gravity and movement with a little friction. */
    public void m_8107_() {
        if (!m_21224_() && !m_9236_().f_46443_) m_6140_();
        Vec3 d = m_20184_();
        if (!m_20068_() && !f_19794_) d = d.m_82520_(0, -0.08, 0);
        m_20256_(d);
        move(d);
        Vec3 after = m_20184_();
        // Fixed drag. Minecraft takes ground friction from the block below, handles fluids
        // separately and turns movement speed into input.
        double drag = m_20096_() ? 0.546 : 0.91;
        m_20334_(after.f_82479_ * drag, after.f_82480_ * 0.98, after.f_82481_ * drag);
    }

    protected void m_6140_() {}

    // ---- damage

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (source.is("is_fire") && m_21023_(MobEffects.f_19607_)) return false;
        boolean blocked = false;
        if (amount > 0 && blocksWithShield(source)) {
            ShieldBlockEvent ev = new ShieldBlockEvent(this, source, amount);
            // The shield takes no durability damage, unlike Minecraft.
            if (!MinecraftForge.EVENT_BUS.post(ev)) {
                amount -= ev.getBlockedDamage();
                blocked = amount <= 0;
                if (source.m_7640_() instanceof LivingEntity attacker && !source.is("is_projectile")) {
                    attacker.m_147240_(0.5, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_());
                }
            }
        }
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) {
            lastHurtByPlayer = player;
            lastHurtByPlayerTime = 100;
        }
        if (fresh) {
            f_19812_ = true;
            if (attacker != null && !blocked && !source.is("is_explosion")) {
                m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
            }
        }
        // No Totem of Undying check before dying, unlike Minecraft.
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else if (fresh) {
            m_6677_(source);
        }
        return !blocked || amount > 0;
    }

    /** LivingHurtEvent may change or cancel the amount; then armour and Resistance; then health goes down. */
    protected void m_6475_(DamageSource source, float amount) {
        // Unlike Forge, there are no absorption hearts, Protection enchantments, armour wear or
        // LivingDamageEvent.
        LivingHurtEvent ev = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(ev)) return;
        amount = ev.getAmount();
        if (amount <= 0) return;
        if (!source.is("bypasses_armor")) {
            double armorPoints = m_21133_(Attributes.f_22284_), toughness = m_21133_(Attributes.f_22285_);
            double effective = Math.min(20, Math.max(armorPoints / 5, armorPoints - amount / (2 + toughness / 4)));
            amount *= (float) (1 - effective / 25);
        }
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount *= Math.max(0, 1 - 0.2F * (resistance.m_19564_() + 1));
        if (amount > 0) m_21153_(health - amount);
    }

    /** A blocking (shield in use) entity blocks damage from a source in front of it. */
    private boolean blocksWithShield(DamageSource source) {
        if (!m_6117_() || !(useItem.m_41720_() instanceof ShieldItem) || source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268565_)) return false;
        Vec3 from = source.m_7270_();
        if (from == null) return false;
        Vec3 toSource = from.m_82546_(m_20182_());
        Vec3 flat = new Vec3(toSource.f_82479_, 0, toSource.f_82481_);
        return flat.m_82556_() > 1.0E-7 && flat.m_82541_().m_82526_(m_20154_()) > 0;
    }

    /** Pushed away from (x, z) relative to this; LivingKnockBackEvent may change or cancel it. */
    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent ev = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(ev)) return;
        strength = ev.getStrength() * (1 - m_21133_(Attributes.f_22278_));
        x = ev.getRatioX();
        z = ev.getRatioZ();
        double len = Math.sqrt(x * x + z * z);
        if (strength <= 0 || len < 1.0E-5) return;
        f_19864_ = true;
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ / 2 - x / len * strength, m_20096_() ? Math.min(0.4, d.f_82480_ / 2 + strength) : d.f_82480_,
                d.f_82481_ / 2 - z / len * strength);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // No Forge LivingFallEvent, no Jump Boost reduction and no fall sound, unlike Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }

    public void m_6703_(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    public int m_21213_() { return lastHurtByMobTimestamp; }

    /** No projectile for a plain living thing (players and archers look for one). */
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }

    public boolean m_6779_(LivingEntity target) {
        // Players stay attackable in peaceful here; Minecraft refuses them there.
        return target.m_6084_() && !target.m_20147_() && !(target instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    /** Whether nothing solid is between the eyes of both. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        return to.m_82554_(from) <= 128 && m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    // ---- death and drops

    /** The kill command: damage that gets past invulnerability. */
    public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    /** Forge: LivingDeathEvent (cancel: not dead); then drops on the server. The body is removed 20 ticks later. */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || f_20890_) return;
        // The killer gets no kill credit or killedEntity call, unlike Minecraft.
        f_20890_ = true;
        if (!m_9236_().f_46443_) m_6668_(source);
    }

    /** Loot table, then equipment and inventory into a list that LivingDropsEvent may cancel; XP orbs. */
    protected void m_6668_(DamageSource source) {
        captureDrops = new ArrayList<>();
        Entity killer = source.m_7639_();
        // Looting comes straight from the enchantment, with no Forge LootingLevelEvent. doMobLoot
        // and shouldDropLoot aren't checked before loot is rolled.
        int looting = killer instanceof LivingEntity living ? EnchantmentHelper.m_44930_(living) : 0;
        boolean recentlyHit = lastHurtByPlayerTime > 0;
        m_7625_(source, recentlyHit);
        m_7472_(source, looting, recentlyHit);
        m_5907_();
        Collection<ItemEntity> drops = captureDrops;
        captureDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, looting, recentlyHit))) {
            for (ItemEntity item : drops) m_9236_().m_7967_(item);
        }
        int xp = m_213860_();
        // One orb holds all the XP, with no LivingExperienceDropEvent or doMobLoot check;
        // Minecraft splits it into several orbs.
        if (xp > 0 && (recentlyHit || this instanceof Player)) m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), xp));
    }

    /** Rolls the type's loot table (entities/<name>) with this entity, the killer and the last player. */
    protected void m_7625_(DamageSource source, boolean recentlyHit) {
        if (!(m_9236_() instanceof ServerLevel level)) return;
        // Always uses the type's default table, bypassing Minecraft's overridable getLootTable.
        ResourceLocation id = m_6095_().m_20677_();
        LootParams.Builder params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, this)
                .m_287286_(LootContextParams.f_81460_, m_20182_()).m_287286_(LootContextParams.f_81457_, source)
                .m_287289_(LootContextParams.f_81458_, source.m_7639_()).m_287289_(LootContextParams.f_81459_, source.m_7640_());
        if (recentlyHit && lastHurtByPlayer != null) params = params.m_287286_(LootContextParams.f_81456_, lastHurtByPlayer);
        level.m_7654_().m_278653_().m_278676_(id).m_287195_(params.m_287235_(LootContextParamSets.f_81415_)).forEach(this::m_19983_);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    protected void m_5907_() {}

    protected int m_213860_() { return 0; }

    // ---- sounds

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    @Nullable
    protected SoundEvent m_5592_() { return null; }

    protected void m_6677_(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }

    protected float m_6121_() { return 1; }

    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1; }

    // ---- NBT

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        ListTag list = new ListTag();
        for (MobEffectInstance e : effects.values()) list.add(e.m_19555_(new CompoundTag()));
        tag.m_128365_("ActiveEffects", list);
        // Attributes are saved as a compound keyed by attribute id, and equipment as a six-entry
        // list. Minecraft writes an attribute list and keeps equipment in Mob's ArmorItems and
        // HandItems.
        CompoundTag attrs = new CompoundTag();
        attributes.forEach((a, inst) -> attrs.m_128365_(a.m_22087_(), inst.m_22136_()));
        tag.m_128365_("Attributes", attrs);
        ListTag items = new ListTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = slot.m_20743_() == EquipmentSlot.Type.HAND ? hands[slot.m_20749_()] : armor[slot.m_20749_()];
            items.add(s.m_41739_(new CompoundTag()));
        }
        tag.m_128365_("Equipment", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        CompoundTag attrs = tag.m_128469_("Attributes");
        attributes.forEach((a, inst) -> {
            if (attrs.m_128441_(a.m_22087_())) inst.m_22145_(attrs.m_128469_(a.m_22087_()));
        });
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
        ListTag list = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance e = MobEffectInstance.m_19560_(list.m_128728_(i));
            if (e != null) effects.put(e.m_19544_(), e);
        }
        ListTag items = tag.m_128437_("Equipment", 10);
        for (int i = 0; i < items.size() && i < 6; i++) {
            EquipmentSlot slot = EquipmentSlot.values()[i];
            ItemStack s = ItemStack.m_41712_(items.m_128728_(i));
            if (slot.m_20743_() == EquipmentSlot.Type.HAND) hands[slot.m_20749_()] = s;
            else armor[slot.m_20749_()] = s;
        }
    }
}
