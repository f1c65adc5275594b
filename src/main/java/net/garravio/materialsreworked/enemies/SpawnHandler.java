/*
 * Forge event subscribers for the mod's mobs. One EntityJoinLevelEvent handler swaps freshly
 * spawned, raid-free witches on sturdy ground for a CustomWitch. The other rolls a dimension- and
 * horn-dependent chance for each new server-side mob, requires a cluster of monsters, and rolls
 * again at 15%. In the Nether it then cancels the mob and spawns an ApparitionSkeleton flanked by
 * two NetherlingSkeletons sharing a group tag. The remaining subscribers notify nearby apparitions
 * of deaths, replace spawn-placement rules for five entity types, and buff and arm monsters that
 * finish spawning near a player with an active Chalice tier.
 */
package net.garravio.materialsreworked.enemies;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.ItemChalice.ChaliceEffectHandler;
import net.garravio.materialsreworked.item.SoulHornItem;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class SpawnHandler {
    /**
     * These constants are the first-roll chances in onEntityJoinWorld. The boosted pair applies
     * while SoulHornItem.isEffectActive reports true for the level.
     */
    private static final float NORMAL_OVERWORLD_CHANCE = 0.05f;
    private static final float NORMAL_NETHER_CHANCE = 0.25f;
    private static final float BOOSTED_OVERWORLD_CHANCE = 0.25f;
    private static final float BOOSTED_NETHER_CHANCE = 0.5f;

    /**
     * This class sets no priority, so it fixes no order between this handler and onEntityJoinWorld
     * on the same event. The CustomWitch test stops the handler from replacing its own
     * replacement.
     */
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        // Only handle Witch spawns that aren't already our custom ones
        if (!(event.getEntity() instanceof Witch) || event.getEntity() instanceof CustomWitch) return;

        Level level = event.getLevel();
        if (level.m_5776_() || event.loadedFromDisk()) return; // Skip client-side, and witches loaded as they were saved

        Witch oldWitch = (Witch) event.getEntity();
        if (oldWitch.m_37885_() != null) return; // A raid's witch stays in its raid
        // The block below pos must pass m_280296_ and pos itself must pass m_46859_.
        BlockPos pos = oldWitch.m_20183_();

        // Check if the spawn location is valid
        if (!level.m_8055_(pos.m_7495_()).m_280296_() || !level.m_46859_(pos)) {
            return; // Leave the witch as it is if the ground isn't solid or the spot is blocked
        }

        // Create our custom witch
        CustomWitch newWitch = new CustomWitch(EntityRegistry.CUSTOM_WITCH.get(), level);
        // Only position, motion, yaw and pitch are copied to the new witch.
        newWitch.m_6034_(oldWitch.m_20185_(), oldWitch.m_20186_(), oldWitch.m_20189_());
        newWitch.m_20256_(oldWitch.m_20184_());
        newWitch.m_146922_(oldWitch.m_146908_());
        newWitch.m_146926_(oldWitch.m_146909_());

        // Cancel the default witch and spawn our custom one
        event.setCanceled(true);
        level.m_7967_(newWitch);
    }

    /**
     * In the Nether without the horn, a mob passes the first roll at 25% and the second at 15%.
     * About 3.75% of joins that also pass the cluster check are replaced, or 7.5% with the horn.
     * In other dimensions the rolls still run but nothing is spawned.
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // First check if the entity is a mob and passes the spawn chance roll
        if (!(event.getEntity() instanceof Mob) || event.getLevel().m_5776_()) return; // Skip client-side: the server decides
        if (event.loadedFromDisk()) return; // A mob loaded with its chunk stays as it was saved

        // Calculate spawn chance based on dimension
        float spawnChance = getSpawnChance(event.getLevel());
        if (event.getLevel().m_213780_().m_188501_() >= spawnChance) return; // Didn't pass the first roll

        // Require a cluster of monsters nearby
        if (!hasSufficientMobsNearby(event.getLevel(), event.getEntity().m_20183_())) return;

        // Skip if it's already a special mob
        boolean isSpecialMob = event.getEntity() instanceof ApparitionSkeleton
                || event.getEntity() instanceof WarpfulEnderman
                || event.getEntity() instanceof NetherlingSkeleton;

        // Non-Monsters and the mod's own group mobs are filtered only after the cluster search, so
        // any Mob passing the first roll costs one box query. This check also keeps the three mobs
        // added below, and totem summons, from being replaced when they join.
        if (!(event.getEntity() instanceof Monster) || isSpecialMob) return;

        // Second roll (15% chance for the group spawn)
        if (event.getLevel().m_213780_().m_188501_() >= 0.15f) return;

        Level level = event.getLevel();
        // Only this dimension spawns a group. In any other, the mob joins unchanged even after
        // both rolls pass.
        if (level.m_46472_() == Level.f_46429_) {
            // Spawn group: Apparition + 2 Netherlings
            RandomSource random = level.m_213780_();
            // One RandomSource and one DifficultyInstance, taken at the original mob's position,
            // feed the m_213945_ call of all three new mobs.
            DifficultyInstance difficulty = level.m_6436_(event.getEntity().m_20183_());

            // Spawn Apparition in center
            ApparitionSkeleton apparition = new ApparitionSkeleton(
                    EntityRegistry.APPARITION.get(),
                    level
            );
            apparition.m_7678_(
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    event.getEntity().m_146908_(),
                    0
            );
            apparition.m_213945_(random, difficulty);

            // Spawn Netherlings on sides
            NetherlingSkeleton netherling1 = new NetherlingSkeleton(EntityRegistry.NETHERLING.get(), level);
            // The netherlings sit one block either side along x, at the original y and yaw.
            // Neither spot is checked for room.
            netherling1.m_7678_(
                    event.getEntity().m_20185_() + 1,
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    event.getEntity().m_146908_(),
                    0
            );
            netherling1.m_213945_(random, difficulty);

            NetherlingSkeleton netherling2 = new NetherlingSkeleton(EntityRegistry.NETHERLING.get(), level);
            netherling2.m_7678_(
                    event.getEntity().m_20185_() - 1,
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    event.getEntity().m_146908_(),
                    0
            );
            netherling2.m_213945_(random, difficulty);

            // Add scoreboard tags to link the group
            String groupId = UUID.randomUUID().toString();
            // A fresh random UUID per group gives all three the same tag while keeping it distinct
            // from other groups' tags.
            apparition.m_20049_("mob_group:" + groupId);
            netherling1.m_20049_("mob_group:" + groupId);
            netherling2.m_20049_("mob_group:" + groupId);

            // Discard original mob and add new ones
            event.setCanceled(true);
            // The original is cancelled before the three are added. Each of them passes through
            // this handler again and is turned away by the special-mob check if it gets that far.
            level.m_7967_(apparition);
            level.m_7967_(netherling1);
            level.m_7967_(netherling2);
        }
    }

    /**
     * Worked values: Nether gives 0.25, or 0.5 with the horn. Any other dimension gives 0.05, or
     * 0.25 with the horn.
     */
    private static float getSpawnChance(Level level) {
        boolean hornActive = SoulHornItem.isEffectActive(level);

        if (level.m_46472_() == Level.f_46429_) { // Nether
            return hornActive ? BOOSTED_NETHER_CHANCE : NORMAL_NETHER_CHANCE;
        } else { // Other dimensions
            return hornActive ? BOOSTED_OVERWORLD_CHANCE : NORMAL_OVERWORLD_CHANCE;
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        LivingEntity deadEntity = event.getEntity();
        // Every dying Mob except an ApparitionSkeleton notifies apparitions near it, so an
        // apparition's own death notifies none.
        if (deadEntity instanceof Mob && !(deadEntity instanceof ApparitionSkeleton)) {

            List<ApparitionSkeleton> apparitions = deadEntity.m_9236_().m_45976_(
                    ApparitionSkeleton.class,
                    deadEntity.m_20191_().m_82400_(ApparitionSkeleton.EFFECT_RANGE)  // Detection radius
            );

            for (ApparitionSkeleton apparition : apparitions) {
                // The box reaches its corners farther than EFFECT_RANGE, so this squared test
                // keeps a sphere. If the range were 8, an apparition offset 7 on each axis lies in
                // the box, but 147 > 64 means it is skipped.
                if (apparition.m_20280_(deadEntity) <= ApparitionSkeleton.EFFECT_RANGE * ApparitionSkeleton.EFFECT_RANGE) {
                    apparition.onNearbyDeath();
                }
            }
        }
    }

    // Helper method to check nearby monsters
    private static boolean hasSufficientMobsNearby(Level level, BlockPos pos) {
        // Any Monster counts, the mod's own mobs included. Two nearby returns false and three
        // returns true.
        int mobCount = level.m_45976_(
                Monster.class,
                new AABB(pos).m_82400_(16.0) // 16-block radius = 33x33x33 area
        ).size();

        return mobCount >= 3; // Require at least 3 monsters nearby
    }

    /**
     * REPLACE makes each predicate stand in for the type's existing placement rule. All five types
     * are ground spawns on the MOTION_BLOCKING_NO_LEAVES heightmap.
     */
    @SubscribeEvent
    public static void onEntitySpawnPlacement(SpawnPlacementRegisterEvent event) {
        event.register(
                EntityRegistry.OMEN_WATCHER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnReason, pos, random) -> {
                    // Check if the block below is solid
                    BlockState groundState = level.m_8055_(pos.m_7495_());
                    // OMEN_WATCHER needs the block below to pass m_280296_ as well as
                    // Monster.m_219013_.
                    return groundState.m_280296_() &&
                            Monster.m_219013_(entityType, level, spawnReason, pos, random);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                EntityRegistry.CUSTOM_WITCH.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnReason, pos, random) -> {
                    // Check if the block below is solid
                    BlockState groundState = level.m_8055_(pos.m_7495_());
                    if (!groundState.m_280296_()) return false;

                    // Check for specific biomes
                    ResourceKey<Biome> biomeKey = level.m_204166_(pos).m_203543_().orElse(null);

                    // Six biomes are refused. A biome with no key yields null and skips this test.
                    if (biomeKey != null &&
                            (biomeKey == Biomes.f_48174_ ||
                                    biomeKey == Biomes.f_48225_ ||
                                    biomeKey == Biomes.f_48166_ ||
                                    biomeKey == Biomes.f_48167_ ||
                                    biomeKey == Biomes.f_48168_ ||
                                    biomeKey == Biomes.f_48211_)) {
                        return false;
                    }

                    // Reject certain ground blocks
                    BlockState blockBelow = level.m_8055_(pos.m_7495_());
                    // This rereads the block already read as groundState. It is refused if it is
                    // in tag BlockTags.f_13106_ or is either listed block.
                    if (blockBelow.m_204336_(BlockTags.f_13106_) ||
                            blockBelow.m_60713_(Blocks.f_50181_) ||
                            blockBelow.m_60713_(Blocks.f_50180_)) {
                        return false;
                    }

                    // Default spawn checks
                    return Monster.m_219013_(entityType, level, spawnReason, pos, random);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                EntityRegistry.OMEN_GOLEM.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnReason, pos, random) -> {
                    BlockState groundState = level.m_8055_(pos.m_7495_());
                    // Any spawn type other than EVENT or MOB_SUMMONED, natural spawning included,
                    // is refused even on sturdy ground.
                    return groundState.m_280296_() &&
                            (spawnReason == MobSpawnType.EVENT || spawnReason == MobSpawnType.MOB_SUMMONED);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                EntityRegistry.MAREMITE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnReason, pos, random) -> {
                    // Delegates entirely to Maremite's own static rule.
                    return Maremite.checkMaremiteSpawnRules(entityType, level, spawnReason, pos, random);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                EntityRegistry.NIGHTMARE_CREEPER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnReason, pos, random) -> {
                    // Delegates entirely to NightmareCreeper's own static rule.
                    return NightmareCreeper.checkNightmareCreeperSpawnRules(entityType, level, spawnReason, pos, random);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }

    /**
     * Walks the level's players in list order and applies the buffs for the first one that has a
     * tier and is within 64 blocks. A later player with a higher tier is never considered.
     */
    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getEntity() instanceof Monster mob)) return; // Only buff hostile mobs
        Level level = mob.m_9236_();

        if (level.m_5776_()) return; // Ignore client-side spawns

        for (Player player : level.m_6907_()) {
            ChaliceEffectHandler.ChaliceTier tier = ChaliceEffectHandler.getActiveTier(player);
            if (tier == null) continue; // No active Chalice effect

            if (player.m_20270_(mob) < 64) { // Check if mob is within 64 block radius
                // Tiers are compared by ordinal, so any tier at or above COMMON gets these three
                // effects, and any at or above RARE also gets the next block.
                if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.COMMON.ordinal()) {
                    // Durations are in ticks at 20 per second. 18000 gives 15 minutes and 24000
                    // gives 20. Amplifier 1 means level II.
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 18000, 0)); // 15 min
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 18000, 1)); // 15 min
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 24000, 0)); // 20 min
                }

                if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.RARE.ordinal()) {
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 24000, 0)); // 20 min
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 24000, 0)); // 20 min

                    // Each armor piece has a 50% chance
                    RandomSource random = mob.m_217043_();
                    // Four separate rolls on the mob's own RandomSource, so from 0 to 4 pieces are
                    // given, with all four at odds of 1 in 16.
                    if (random.m_188501_() < 0.5F) {
                        mob.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
                    }
                    if (random.m_188501_() < 0.5F) {
                        mob.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
                    }
                    if (random.m_188501_() < 0.5F) {
                        mob.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
                    }
                    if (random.m_188501_() < 0.5F) {
                        mob.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
                    }

                    // Drop chance is set to 0.2 on all four slots whatever the rolls gave.
                    mob.m_21409_(EquipmentSlot.HEAD, 0.2f);
                    mob.m_21409_(EquipmentSlot.CHEST, 0.2f);
                    mob.m_21409_(EquipmentSlot.LEGS, 0.2f);
                    mob.m_21409_(EquipmentSlot.FEET, 0.2f);
                }

                break; // Stop checking players once a mob is buffed
            }
        }
    }
}
