/*
 * Overrides a player's horizontal velocity at the end of a tick when shouldModifyMovement allows
 * it. The velocity is built from the forward and strafe inputs, normalised, turned by the player's
 * yaw and scaled by a speed taken from an attribute. A sprint bonus applies when isSprinting
 * holds, and the vertical part is kept.
 */
package net.garravio.materialsreworked.mechanics;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MovementHandler {
    private static final double VANILLA_WALK_SPEED = 0.095;
    private static final double SPRINT_MULTIPLIER = 1.03;
    private static final float WALK_TARGET = 0.03625f;
    private static final float SPRINT_TARGET = 0.045f;
    private static final float WALK_COMPENSATION = WALK_TARGET * 5; // ~0.18
    private static final float SPRINT_COMPENSATION = SPRINT_TARGET * 5; // ~0.22

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase makes the override run once per tick.
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            if (shouldModifyMovement(player)) {
                boolean sprinting = isSprinting(player);
                float speed = getBaseSpeed(player, sprinting);

                Vec3 movement = calculateMovement(player, speed);
                // The y component is copied from the current velocity, so only horizontal motion
                // is replaced.
                player.m_20334_(movement.f_82479_, player.m_20184_().f_82480_, movement.f_82481_);

                if (sprinting) {
                    player.m_6858_(true);
                }
            }
        }
    }

    /**
     * Normalising the input makes diagonal movement as fast as straight movement: (1, 0, 1)
     * becomes about (0.707, 0, 0.707).
     */
    private Vec3 calculateMovement(Player player, float speed) {
        float forward = player.f_20902_; // -1 (back) to 1 (forward)
        float strafe = player.f_20900_;  // -1 (right) to 1 (left)

        // 1. Create input vector (X=strafe, Z=forward)
        Vec3 input = new Vec3(strafe, 0, forward).m_82541_();

        // 2. Rotate based on player's yaw
        Vec3 rotated = rotateVector(input, player.m_146908_());

        // 3. Scale by movement speed
        return rotated.m_82490_(speed);
    }

    /**
     * Turns (x, z) by yRot degrees: with yRot 90, the input (0, 0, 1) comes out as (-1, 0, 0).
     */
    private Vec3 rotateVector(Vec3 vec, float yRot) {
        double rad = Math.toRadians(yRot);
        return new Vec3(
                vec.f_82479_ * Math.cos(rad) - vec.f_82481_ * Math.sin(rad),
                vec.f_82480_,
                vec.f_82479_ * Math.sin(rad) + vec.f_82481_ * Math.cos(rad)
        );
    }

    /**
     * With the attribute at 0.095 the ratio is 1.0, giving 1.0 / 5.4 ≈ 0.185 when walking and 1.03
     * / 5.4 ≈ 0.191 when sprinting.
     */
    private float getBaseSpeed(Player player, boolean sprinting) {
        double attributeSpeed = player.m_21133_(Attributes.f_22279_);
        float baseSpeed = (float)(attributeSpeed / VANILLA_WALK_SPEED);

        if (sprinting) {
            baseSpeed *= SPRINT_MULTIPLIER;
        }

        return baseSpeed / 5.4f;
    }

    /**
     * Counts as sprinting when m_20142_ is set or forward input is 0.8 or more, the food level is
     * above 6, and neither m_6047_ nor m_20069_ holds.
     */
    private boolean isSprinting(Player player) {
        return (player.m_20142_() || player.f_20902_ >= 0.8f) &&
                player.m_36324_().m_38702_() > 6 &&
                !player.m_6047_() &&
                !player.m_20069_();
    }

    /**
     * Applies only while m_6117_ holds and neither m_20159_ nor m_21255_ does. Even then it
     * applies only for the listed active items, a stack that passes m_41614_, or when m_203117_ is
     * true.
     */
    private boolean shouldModifyMovement(Player player) {
        if (!player.m_6117_()) return false;

        if (player.m_20159_() || player.m_21255_()) return false;

        ItemStack activeItem = player.m_21211_();
        boolean isSpecialItem = activeItem.m_150930_(Items.f_42411_) ||
                activeItem.m_41614_() ||
                activeItem.m_150930_(Items.f_42717_) ||
                activeItem.m_150930_(Items.f_42713_) ||
                activeItem.m_150930_(Items.f_42740_);
        return isSpecialItem || player.m_203117_();
    }

}
