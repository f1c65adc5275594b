package net.garravio.materialsreworked.enemies;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Static Forge handlers registered through the annotation for the materialsreworked mod id.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked")
public class MobTargetingHandler {
    // Handle entity targeting
    @SubscribeEvent
    public static void onLivingSetAttackTarget(LivingChangeTargetEvent event) {
        // If someone tries to target an OmenGolem, remove the target
        if (event.getNewTarget() instanceof OmenGolem && !(event.getEntity() instanceof Player)) {
            // This will prevent the golem from being targeted by anything except players
            event.setNewTarget(null);
        }
    }

    // Inspect the target goals of monsters joining the level
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // OmenGolem itself is skipped. For other monsters the predicate returns false on every
        // path, so the target goal set is left as it was.
        if (event.getEntity() instanceof Monster monster &&
                !(event.getEntity() instanceof OmenGolem)) {

            // Currently no goal is removed
            monster.f_21346_.m_148105_().removeIf(goal -> {
                Goal innerGoal = goal.m_26015_();
                if (innerGoal instanceof NearestAttackableTargetGoal<?> targetGoal) {
                    return false;
                }
                return false;
            });
        }
    }
}
