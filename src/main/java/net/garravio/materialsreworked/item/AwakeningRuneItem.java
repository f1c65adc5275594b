/*
 * Two rune effects share two static maps that link a mob UUID to a game-time deadline. Main-hand
 * use with f_46443_ false hits every qualifying mob within 9 blocks for 12 damage, clears its
 * target, records it in both maps and costs 35 durability if any mob was hit. With the rune in the
 * m_21206_ slot, each death whose m_7639_ source is a Player clears the target of the nearest
 * other mob targeting that player within 16 blocks, for 40 ticks, at 1 durability. The nested
 * event class cancels target changes for recorded mobs until their deadline, draws particles
 * around them each level tick and drops expired entries on server ticks.
 */
package net.garravio.materialsreworked.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.enemies.CustomWitch;

public class AwakeningRuneItem extends Item {
    private static final int MAX_DURABILITY = 150;
    /**
     * Durations are counted in ticks added to m_46467_ game time: 40 and 100 match the tooltip's 2
     * and 5 seconds at 20 ticks per second.
     */
    private static final int OFFHAND_DEAGGRO_DURATION = 40;
    private static final int MAINHAND_DEAGGRO_DURATION = 100;
    private static final int MAINHAND_RANGE = 9;
    private static final float MAINHAND_DAMAGE = 12.0F;
    /**
     * Maps a mob UUID to the last tick of its suppression. Being static, it is shared by every
     * stack and every level; deaggroMob and onLivingDeath write it, onLivingSetTarget reads it,
     * and both onLivingSetTarget and onServerTick remove entries.
     */
    private static final Map<UUID, Long> deaggroedMobs = new HashMap<>();

    public AwakeningRuneItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(MAX_DURABILITY));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("In Offhand: Stuns Closest Enemy for up to 2 seconds for every kill")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("In Mainhand Use: Stuns&Hurts Enemies closeby for 5 seconds at heavy durability cost")
                .m_130940_(ChatFormatting.DARK_PURPLE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Using the rune from the off hand does nothing here, because its off-hand effect is
        // driven by deaths in onLivingDeath.
        if (hand == InteractionHand.OFF_HAND) {
            return InteractionResultHolder.m_19098_(stack);
        }

        if (!level.f_46443_) {
            // Enemies only: hostile kinds and whatever targets the player, never the player's own pets
            List<Mob> nearbyMobs = level.m_6443_(Mob.class,
                    player.m_20191_().m_82400_(MAINHAND_RANGE),
                    mob -> (mob instanceof Enemy || mob.m_5448_() == player)
                            && !(mob instanceof OwnableEntity pet && pet.m_269323_() == player));

            boolean foundAny = false;
            // Each matching mob is damaged first, then suppressed and queued for particles with
            // the same deadline of now plus 100.
            for (Mob mob : nearbyMobs) {
                mob.m_6469_(level.m_269111_().m_269075_(player), MAINHAND_DAMAGE);
                deaggroMob(mob, level.m_46467_() + MAINHAND_DEAGGRO_DURATION);

                // This writes the nested class's private map directly, which works because both
                // classes sit in the same top-level class.
                AwakeningRuneEvents.mobsWithParticles.put(mob.m_20148_(), level.m_46467_() + MAINHAND_DEAGGRO_DURATION);

                foundAny = true;
            }

            // Sounds and durability cost apply only when at least one mob matched; otherwise the
            // call falls through to m_19098_.
            if (foundAny) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_215750_, SoundSource.PLAYERS, 1.0F, 0.8F);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12516_, SoundSource.PLAYERS, 1.0F, 0.5F);
                // At 35 per use against 150 durability, four uses total 140, so the fifth
                // successful use goes past the maximum.
                stack.m_41622_(35, player, p -> p.m_21190_(hand));
                return InteractionResultHolder.m_19090_(stack);
            }
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    private void deaggroMob(Mob mob, long reaggroTime) {
        mob.m_5448_();
        mob.m_6710_(null);
        // put replaces any earlier deadline for the same mob. A kill-triggered entry of now plus
        // 40 written after a main-hand entry can therefore shorten it, and a later main-hand use
        // can lengthen it again.
        deaggroedMobs.put(mob.m_20148_(), reaggroTime);
    }

    @Mod.EventBusSubscriber(modid = "materialsreworked")
    public static class AwakeningRuneEvents {

        @SubscribeEvent
        public static void onLivingDeath(LivingDeathEvent event) {
            // Only deaths whose m_7639_ source is a Player count, and that player's m_21206_ stack
            // must be an AwakeningRuneItem.
            if (event.getSource().m_7639_() instanceof Player player) {
                ItemStack offhandItem = player.m_21206_();
                if (!(offhandItem.m_41720_() instanceof AwakeningRuneItem)) {
                    return;
                }

                Level level = player.m_9236_();
                // The dying entity is passed in so it can never be picked as the mob to suppress.
                Mob closestMob = findClosestMob(level, player, event.getEntity());

                // The ServerLevel test keeps the maps and durability from being changed on the
                // client level.
                if (closestMob != null && level instanceof ServerLevel serverLevel) {
                    // Unlike the main-hand effect, this only clears the target and deals no
                    // damage.
                    closestMob.m_6710_(null);
                    deaggroedMobs.put(closestMob.m_20148_(), level.m_46467_() + OFFHAND_DEAGGRO_DURATION);
                    mobsWithParticles.put(closestMob.m_20148_(), level.m_46467_() + OFFHAND_DEAGGRO_DURATION);

                    level.m_6263_(null, closestMob.m_20185_(), closestMob.m_20186_(), closestMob.m_20189_(),
                            SoundEvents.f_12513_, SoundSource.HOSTILE, 0.3F, 1.5F);
                    level.m_6263_(null, closestMob.m_20185_(), closestMob.m_20186_(), closestMob.m_20189_(),
                            SoundEvents.f_12516_, SoundSource.HOSTILE, 1.0F, 0.5F);

                    // One durability per death, charged only when a mob was actually found and
                    // suppressed.
                    offhandItem.m_41622_(1, player, p -> p.m_21190_(InteractionHand.OFF_HAND));
                }
            }
        }

        /**
         * Maps a mob UUID to the last tick of its particle display. It is set to the same deadline
         * as deaggroedMobs but is pruned separately, only by onWorldTick.
         */
        private static final Map<UUID, Long> mobsWithParticles = new HashMap<>();


        @SubscribeEvent
        public static void onWorldTick(TickEvent.LevelTickEvent event) {
            // Runs only in the END phase and skips levels where m_5776_ is true, which the
            // ServerLevel cast below relies on.
            if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) {
                return;
            }

            ServerLevel level = (ServerLevel) event.level;
            long currentTime = level.m_46467_();

            // The keys are copied first so entries can be removed from the HashMap inside the
            // loop.
            List<UUID> mobIds = new ArrayList<>(mobsWithParticles.keySet());
            for (UUID mobId : mobIds) {
                long endTime = mobsWithParticles.get(mobId);
                // Because the test is strictly greater, a mob with an end time of 140 still gets
                // particles on tick 140 and is removed on tick 141.
                if (currentTime > endTime) {
                    mobsWithParticles.remove(mobId);
                    continue;
                }
                // Every level runs this loop over the same map, and m_8791_ searches only the
                // current level, so a mob in another level is skipped here until it is found or
                // its entry expires.
                Entity entity = level.m_8791_(mobId);
                if (entity instanceof Mob mob && mob.m_6084_()) {
                    level.m_8767_(
                            ParticleTypes.f_123771_,
                            mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_(),
                            5,
                            0.7, 0.7, 0.7,
                            0.15
                    );
                    level.m_8767_(
                            ParticleTypes.f_123746_,
                            mob.m_20185_(), mob.m_20186_() + 0.5, mob.m_20189_(),
                            2,
                            0.3, 0.3, 0.3,
                            0.05
                    );
                }
            }
        }

        private static void spawnParticlesAroundMob(ServerLevel level, Mob mob) {
            level.m_8767_(
                    ParticleTypes.f_123771_,
                    mob.m_20185_(),
                    mob.m_20186_() + 1.0,
                    mob.m_20189_(),
                    10,
                    0.7, 0.7, 0.7,
                    0.15
            );

            level.m_8767_(
                    ParticleTypes.f_123771_,
                    mob.m_20185_(),
                    mob.m_20186_() + 0.5,
                    mob.m_20189_(),
                    8,
                    0.6,
                    0.4,
                    0.6,
                    0.12
            );

            level.m_8767_(
                    ParticleTypes.f_123746_,
                    mob.m_20185_(),
                    mob.m_20186_() + 0.5,
                    mob.m_20189_(),
                    2,
                    0.3, 0.3, 0.3,
                    0.05
            );
        }

        @SubscribeEvent
        public static void onLivingSetTarget(LivingChangeTargetEvent event) {
            if (event.getEntity() instanceof Mob mob) {
                UUID mobId = mob.m_20148_();
                if (deaggroedMobs.containsKey(mobId)) {
                    long reAggroTime = deaggroedMobs.get(mobId);

                    // The deadline is inclusive: a change on the deadline tick itself is still
                    // cancelled.
                    if (mob.m_9236_().m_46467_() <= reAggroTime) {
                        // For these listed kinds, every new target is cancelled, including
                        // non-player ones, while any other mob is stopped only from switching to a
                        // Player.
                        if (mob instanceof Piglin || mob instanceof Spider || mob instanceof CustomWitch || mob instanceof PiglinBrute || mob instanceof ZombifiedPiglin){
                            event.setCanceled(true);
                        } else if (event.getNewTarget() instanceof Player) {
                                event.setCanceled(true);
                        }
                    } else {
                        // An entry past its deadline is dropped the next time that mob changes
                        // target, and onServerTick also clears such entries.
                        deaggroedMobs.remove(mobId);
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            if (event.phase == TickEvent.Phase.END) {
                // Time is read from the level returned by m_129783_. Entries strictly below it are
                // removed, which keeps the inclusive deadline used in onLivingSetTarget.
                long currentTime = event.getServer().m_129783_().m_46467_();
                deaggroedMobs.entrySet().removeIf(entry -> entry.getValue() < currentTime);
            }
        }

        private static Mob findClosestMob(Level level, Player player, Entity excludeEntity) {
            final double SEARCH_RANGE = 16.0;

            // The mob must not be the excluded entity, m_6084_ must be true for it, and its
            // m_5448_ target must be this player, all within a 16-block box.
            List<Mob> nearbyMobs = level.m_6443_(Mob.class,
                    player.m_20191_().m_82400_(SEARCH_RANGE),
                    mob -> mob != excludeEntity &&
                            mob.m_6084_() &&
                            (mob.m_5448_() == player) // only mobs currently targeting the player
            );

            // An empty search yields null, which onLivingDeath checks before doing anything.
            if (nearbyMobs.isEmpty()) {
                return null;
            }

            // The closest mob is picked by m_20280_ to the player, so between values 9 and 25 the
            // mob at 9 wins.
            return nearbyMobs.stream()
                    .min(Comparator.comparingDouble(mob -> mob.m_20280_(player)))
                    .orElse(null);
        }
    }
}
