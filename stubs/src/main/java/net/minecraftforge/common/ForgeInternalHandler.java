// Stand-in for Forge's ForgeInternalHandler: only what Materials Reworked uses.
package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Forge's own listener on EVENT_BUS: a plain dropped stack whose item has a custom entity is swapped for it. */
public class ForgeInternalHandler {
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (event.getLevel().f_46443_ || entity.getClass() != ItemEntity.class) {
            return;
        }
        ItemStack stack = ((ItemEntity) entity).m_32055_();
        if (stack.m_41720_().hasCustomEntity(stack)) {
            Entity replacement = stack.m_41720_().createEntity(event.getLevel(), entity, stack);
            if (replacement != null) {
                entity.m_146870_();
                event.setCanceled(true);
                event.getLevel().m_7967_(replacement);
            }
        }
    }
}
