// Stand-in for Minecraft's ItemEntity: only what Materials Reworked uses.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack: falls, waits out its pickup delay, despawns when its age reaches Forge's lifespan; 5 health. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age, pickupDelay;
    private float health = 5;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_32045_(stack);
    }

    public ItemStack m_32055_() { return item; }

    public void m_32045_(ItemStack stack) { item = stack; }

    public void m_32010_(int ticks) { pickupDelay = ticks; }

    public boolean m_32063_() { return pickupDelay > 0; }

    public void m_32064_() { age = -6000; }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        super.m_8119_();
        // Ground slowdown is a fixed 0.5 here, unlike Minecraft, which scales it by the friction
        // of the block below and bounces the vertical speed.
        m_20256_(m_20184_().m_82542_(m_20096_() ? 0.5 : 0.98, 0.98, m_20096_() ? 0.5 : 0.98));
        // Always counts down, unlike Minecraft, where a pickup delay of 32767 never expires.
        if (pickupDelay > 0) pickupDelay--;
        // Always ages, unlike Minecraft, where an age of -32768 never advances and the item never
        // despawns.
        age++;
        if (!m_9236_().f_46443_ && age >= lifespan) m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_) return false;
        health -= amount;
        if (health <= 0) m_146870_();
        return true;
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
        tag.m_128350_("Health", health);
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Lifespan")) lifespan = tag.m_128451_("Lifespan");
        health = tag.m_128457_("Health");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
