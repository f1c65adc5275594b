package net.garravio.materialsreworked.item;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Concealment state lives in static maps keyed by player UUID, so it is shared by every stack and
 * every player in this JVM.
 */
public class HideRuneItem extends Item {
    // Cooldown in ticks (5 seconds = 100 ticks)
    private static final int COOLDOWN_TICKS = 100;
    
    // Concealment duration (3000 ticks = 2.5 minutes)
    private static final int CONCEALMENT_DURATION_TICKS = 3000;
    
    // Detection range in blocks
    private static final double DETECTION_RANGE = 1.0;
    
    // Sound effects tracking
    private static final Map<UUID, List<SoundInstance>> activeConcealmentSounds = new HashMap<>();
    
    // Track concealed players
    private static final Map<UUID, Long> concealedPlayers = new ConcurrentHashMap<>();
    
    // Track sound cooldowns for ambient sounds
    private static final Map<UUID, Integer> clientSoundCooldowns = new HashMap<>();
    
    // Warped Forest sound timer
    private static final int WARPED_FOREST_SOUND_DELAY = 900; // 45 seconds = 900 ticks
    /**
     * A single counter is shared by all players rather than kept per UUID, and it is reset to 0
     * whenever the local player is not concealed.
     */
    private static int warpedForestSoundTimer = 0;

    public HideRuneItem(Properties properties) {
        super(properties
                .m_41487_(20)
                .m_41497_(Rarity.RARE)
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Conceals The User for 2 minutes or until close-distance of a mob or damaging it").m_130940_(ChatFormatting.BLUE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Apply concealment
            applyConcealment(player, level);

            // The stack is kept when f_35937_ is set on the player's abilities; otherwise one item
            // is used up.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    private void applyConcealment(Player player, Level level) {
        // Calculate end tick for concealment
        long endTick = level.m_46467_() + CONCEALMENT_DURATION_TICKS;
        
        // Add player to concealed players map
        concealedPlayers.put(player.m_20148_(), endTick);
        
        // Play teleportation sound
        level.m_6263_(null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11852_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
        
        // Play ambient mood sound
        level.m_6263_(null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12484_.m_203334_(),
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
        
        // Play thunder sound
        level.m_6263_(null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12090_,
                SoundSource.PLAYERS,
                0.5F, // Lower volume
                1.0F
        );
        
        // Spawn teleport particles
        spawnTeleportParticles(player, level);

        // Set cooldown
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

        // Apply concealment effects
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, CONCEALMENT_DURATION_TICKS, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, CONCEALMENT_DURATION_TICKS, 0, false, false));
        
        // Clear targeting for mobs within 32 blocks
        int searchRadius = 32;
        // Only mobs whose current target is this player are cleared; the box is the player's
        // bounding box grown 32 blocks on every side.
        List<Mob> nearbyMobs = level.m_6443_(Mob.class, 
                player.m_20191_().m_82400_(searchRadius),
                mob -> mob.m_5448_() == player);
                
        for (Mob mob : nearbyMobs) {
            // Remove target
            mob.m_6710_(null);
        }
    }
    
    // Client-side method to spawn creepy particles
    public static void spawnConcealmentParticles(Player player) {
        Level level = player.m_9236_();
        if (!level.f_46443_) return;
        
        // A fresh Random is made on each call and is not seeded from the level.
        Random random = new Random();
        
        // Spawn particles around the player
        for (int i = 0; i < 3; i++) {
            // X and Z offsets fall in [-4, 4) blocks around the player; Y falls in [0, 4) above
            // the feet, so particles never spawn below them.
            double x = player.m_20185_() + (random.nextDouble() - 0.5) * 8.0;
            double y = player.m_20186_() + random.nextDouble() * 4.0;
            double z = player.m_20189_() + (random.nextDouble() - 0.5) * 8.0;
            
            level.m_7106_(
                    ParticleTypes.f_123785_,
                    x, y, z,
                    0, 0.01, 0  // Very slow upward drift
            );
        }
    }
    
    private static void spawnTeleportParticles(Player player, Level level) {
        // Particles are only sent from a ServerLevel; on any other level this method does nothing.
        if (level instanceof ServerLevel serverLevel) {
            // Spawn particles at player's position
            for (int i = 0; i < 20; i++) {
                // Each offset is in [-0.5, 0.5), centred on a point one block above the player's
                // feet.
                double offsetX = level.m_213780_().m_188500_() - 0.5;
                double offsetY = level.m_213780_().m_188500_() - 0.5;
                double offsetZ = level.m_213780_().m_188500_() - 0.5;
                
                serverLevel.m_8767_(
                        ParticleTypes.f_123760_,
                        player.m_20185_() + offsetX,
                        player.m_20186_() + 1.0 + offsetY,
                        player.m_20189_() + offsetZ,
                        1, // Particle count
                        0.1, 0.1, 0.1, // Spread
                        0.1 // Speed
                );
            }
        }
    }
    
    // Check if player is concealed
    public static boolean isPlayerConcealed(Player player) {
        // A player missing from the map is never concealed, whatever effects they carry.
        if (!concealedPlayers.containsKey(player.m_20148_())) {
            return false;
        }
        
        // If the entry disappears between the two lookups, Long.MIN_VALUE makes the comparison
        // below false. The end tick itself still counts as concealed: used at tick 1000, the
        // player stays hidden through tick 4000.
        long endTick = concealedPlayers.getOrDefault(player.m_20148_(), Long.MIN_VALUE);
        return player.m_9236_().m_46467_() <= endTick;
    }
    
    // Remove concealment
    public static void removeConcealment(Player player, Level level) {
        // Only acts for a mapped player, so repeated calls, such as from several handlers in one
        // tick, play the end sound and particles only once.
        if (concealedPlayers.containsKey(player.m_20148_())) {
            concealedPlayers.remove(player.m_20148_());
            
            // Remove effects
            player.m_21195_(MobEffects.f_19596_);
            player.m_21195_(MobEffects.f_19609_);
            
            // Play sound and particles to indicate concealment ended
            spawnTeleportParticles(player, level);
            level.m_6263_(null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11852_, // Teleport sound
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
            
            // Flag the player so all ambient sounds get stopped
            player.getPersistentData().m_128379_("stopAmbientSounds", true);
        }
    }
    
    @Mod.EventBusSubscriber
    public static class HideRuneEvents {
        // Track ambient sound cooldowns per player
        private static final Map<UUID, Integer> ambientSoundCooldowns = new HashMap<>();
        
        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            // Runs every tick for every player and does both jobs here: ending concealment on
            // proximity and ending it on expiry.
            if (event.getEntity() instanceof Player player) {
                // Only run on server side
                if (player.m_9236_().m_5776_()) return;
                
                // Check if player is concealed and has entered detection range
                if (isPlayerConcealed(player)) {
                    // Check for nearby entities (detection range)
                    List<LivingEntity> nearbyMobs = player.m_9236_()
                        .m_45976_(LivingEntity.class, 
                                 player.m_20191_().m_82400_(DETECTION_RANGE));
                    
                    // The search box is built from the player's own bounding box, so the player
                    // appears in the list and is skipped.
                    for (LivingEntity mob : nearbyMobs) {
                        if (mob != player) {
                            // Remove concealment when any entity gets too close
                            removeConcealment(player, player.m_9236_());
                            // Returning here avoids a second removeConcealment call from the
                            // expiry check below.
                            return;
                        }
                    }
                }
                
                // Check for expired concealment
                if (concealedPlayers.containsKey(player.m_20148_())) {
                    // Expiry uses a strict greater-than, matching isPlayerConcealed. With endTick
                    // 4000, removal happens at tick 4001.
                    long endTick = concealedPlayers.get(player.m_20148_());
                    if (player.m_9236_().m_46467_() > endTick) {
                        removeConcealment(player, player.m_9236_());
                    }
                }
                
                // Ambient sounds are handled in ClientEvents
            }
        }
        
        /**
         * HIGHEST priority cancels the damage before normal-priority listeners see it.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (isPlayerConcealed(player)) {
                    // Prevent damage while concealed
                    event.setCanceled(true);
                }
            }
        }
        
        @SubscribeEvent
        public static void onLivingAttack(LivingAttackEvent event) {
            // This ends concealment only for the attacker. A concealed player being attacked is
            // handled by onLivingHurt.
            if (event.getSource().m_7639_() instanceof Player attacker) {
                if (isPlayerConcealed(attacker)) {
                    // Remove concealment when player attacks
                    removeConcealment(attacker, attacker.m_9236_());
                }
            }
        }
        
        @SubscribeEvent
        public static void onLivingSetTarget(LivingChangeTargetEvent event) {
            if (event.getNewTarget() instanceof Player player && isPlayerConcealed(player)) {
                // Check if the entity is attempting to target from too far away
                if (event.getEntity().m_20270_(player) > DETECTION_RANGE) {
                    event.setCanceled(true);
                } else {
                    // Remove concealment and play sound if mob gets aggro'd
                    removeConcealment(player, player.m_9236_());
                    player.m_9236_().m_6263_(null,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            SoundEvents.f_11880_,
                            SoundSource.HOSTILE,
                            0.5F,
                            1.0F
                    );
                }
            }
        }
    }
    
    // Client-side event handler for ambient sounds
    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class ClientEvents {
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the START phase is handled, so each counter below moves once per client tick.
            if (event.phase != TickEvent.Phase.START) return;
            
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            if (player == null) return;
            
            UUID playerId = player.m_20148_();
            
            // Pausing takes the else branch, which stops the tracked sounds and zeroes the timer,
            // so they restart when play resumes.
            if (isPlayerConcealed(player) && !mc.m_91104_()) { // Only while not paused
                // Initialize sound tracking for this player if needed
                activeConcealmentSounds.computeIfAbsent(playerId, k -> new ArrayList<>());
                
                // Spawn creepy particles
                spawnConcealmentParticles(player);
                
                // Stop the background music while concealed
                mc.m_91397_().m_120186_();
                
                // Handle Warped Forest sound timing
                if (warpedForestSoundTimer <= 0) {
                    // Time to play the Warped Forest ambient sound
                    SoundInstance sound = SimpleSoundInstance.m_119759_(SoundEvents.f_12431_.m_203334_());
                    // Each played sound is recorded so stopAllConcealmentSounds can stop it later.
                    // The list only grows until concealment ends.
                    mc.m_91106_().m_120367_(sound);
                    activeConcealmentSounds.get(playerId).add(sound);
                    // After playing, the timer counts 900 down to 0, so the sound repeats every
                    // 901 ticks.
                    warpedForestSoundTimer = WARPED_FOREST_SOUND_DELAY;
                } else {
                    warpedForestSoundTimer--;
                }
                
                // Handle Soul Sand Valley ambient sound with random timing
                int cooldown = HideRuneEvents.ambientSoundCooldowns.getOrDefault(playerId, 0);
                // A cooldown of 0 or less, including a player with no entry yet, plays a sound
                // right away.
                if (cooldown <= 0) {
                    // Time to play a sound
                    Level level = player.m_9236_();
                    
                    // Play Soul Sand Valley ambient mood sound
                    SoundInstance moodSound = SimpleSoundInstance.m_119759_(SoundEvents.f_12484_.m_203334_());
                    mc.m_91106_().m_120367_(moodSound);
                    activeConcealmentSounds.get(playerId).add(moodSound);
                    
                    // Add a quiet thunder sound occasionally (20% of the time)
                    if (level.m_213780_().m_188501_() < 0.2f) {
                        SoundInstance thunderSound = SimpleSoundInstance.m_119766_(
                            SoundEvents.f_12090_,
                            0.3F, // Lower volume
                            1.0F
                        );
                        mc.m_91106_().m_120367_(thunderSound);
                        activeConcealmentSounds.get(playerId).add(thunderSound);
                    }
                    
                    // Set new random cooldown (76-201 ticks)
                    cooldown = 76 + level.m_213780_().m_188503_(126);
                    HideRuneEvents.ambientSoundCooldowns.put(playerId, cooldown);
                } else {
                    // Decrement cooldown
                    HideRuneEvents.ambientSoundCooldowns.put(playerId, cooldown - 1);
                }
            } else {
                // Stop all sounds if concealment ends or the game is paused
                if (activeConcealmentSounds.containsKey(playerId)) {
                    // The sounds are stopped before the list is dropped; removing it first would
                    // leave them playing with no handle.
                    stopAllConcealmentSounds(mc, playerId);
                    activeConcealmentSounds.remove(playerId);
                }
                
                // Reset Warped Forest sound timer when exiting concealment
                warpedForestSoundTimer = 0;
            }
            
            // Check for stop ambient sounds flag
            if (player.getPersistentData().m_128471_("stopAmbientSounds")) {
                // The flag set in removeConcealment is cleared only after the sounds are stopped,
                // so each removal is acted on once.
                stopAllConcealmentSounds(mc, playerId);
                activeConcealmentSounds.remove(playerId);
                player.getPersistentData().m_128473_("stopAmbientSounds");
            }
        }
        
        /**
         * Only sounds recorded in activeConcealmentSounds are stopped; other sounds are left
         * alone.
         */
        private static void stopAllConcealmentSounds(Minecraft mc, UUID playerId) {
            if (activeConcealmentSounds.containsKey(playerId)) {
                for (SoundInstance sound : activeConcealmentSounds.get(playerId)) {
                    mc.m_91106_().m_120399_(sound);
                }
            }
        }
        
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
            Player localPlayer = Minecraft.m_91087_().f_91074_;
            // Any concealed player is hidden, not just the local one, since isPlayerConcealed
            // reads the shared static map.
            if (localPlayer != null && isPlayerConcealed(event.getEntity())) {
                // Concealed players are not rendered at all
                event.setCanceled(true);
            }
        }
        
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
            // Placeholder for custom rendering effects
            
            // Only process the AFTER_PARTICLES stage
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
                return;
            }
            
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            if (player == null) return;
            
            if (isPlayerConcealed(player)) {
            }
        }
        
        // Guesses from the particle's class name whether it is a warped spore particle
        private static boolean isWarpedSporeParticle(Particle particle) {
            String particleClassName = particle.getClass().getName();
            return particleClassName.contains("Spore") || 
                   particleClassName.contains("warped") || 
                   particleClassName.contains("Warped");
        }
        
        @SubscribeEvent
        public static void onPlaySound(PlaySoundEvent event) {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null && isPlayerConcealed(player)) {
                // Get the sound instance
                SoundInstance sound = event.getSound();
                
                ResourceLocation soundLocation = sound.m_7904_();
                String soundPath = soundLocation.toString();
                
                // Allow only our custom ambient sounds and very essential game sounds
                if (soundPath.contains("soul_sand_valley") || 
                    soundPath.contains("warped_forest") ||
                    soundPath.contains("lightning_bolt") ||  // Allow thunder
                    soundPath.contains("enderman.teleport")) {
                    
                    // Let these specific sounds through
                    System.out.println("Allowing sound: " + soundPath);
                    return;
                }
                
                // Allow menu sounds so user can navigate menus
                if (soundPath.contains("ui.") || soundPath.contains("menu.")) {
                    System.out.println("Allowing menu sound: " + soundPath);
                    return;
                }
                
                // Block all other sounds
                event.setSound(null);
            }
        }
        
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onRenderGuiOverlay(RenderGuiEvent.Post event) {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null && isPlayerConcealed(player)) {
                // Every push below must be matched by the pop further down, or later GUI drawing
                // inherits this transform.
                PoseStack poseStack = event.getGuiGraphics().m_280168_(); // Get pose stack directly
                int width = event.getGuiGraphics().m_280182_(); // Get width from GuiGraphics
                int height = event.getGuiGraphics().m_280206_(); // Get height from GuiGraphics
                
                // Simple rendering effect - a subtle warp effect
                poseStack.m_85836_();
                
                // Disable depth test and enable blend for GUI rendering
                RenderSystem.disableDepthTest();
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                
                // Time wraps every 10 seconds, giving 0.0 to 9.999 seconds.
                float time = (System.currentTimeMillis() % 10000L) / 1000.0f;
                float warpIntensity = 0.005f; // Very subtle
                
                // Simple transformation - subtle scaling based on time
                poseStack.m_252880_(width / 2, height / 2, 0);
                // Sine and cosine stay within ±1, so with an intensity of 0.005 each axis scales
                // between 0.995 and 1.005.
                poseStack.m_85841_(1.0f + (float) Math.sin(time * 0.5f) * warpIntensity, 
                               1.0f + (float) Math.cos(time * 0.3f) * warpIntensity, 1.0f);
                // Translating to the centre, scaling, then translating back makes the scale pivot
                // on the screen centre instead of the top-left corner.
                poseStack.m_252880_(-width / 2, -height / 2, 0);
                
                // Draw a subtle tinted overlay over the whole screen
                RenderSystem.setShader(GameRenderer::m_172811_); // setPositionColorShader
                
                // The buffer is started in QUADS mode with a position-plus-colour format, so each
                // vertex needs both a position and a colour before it ends.
                Tesselator tesselator = Tesselator.m_85913_();
                BufferBuilder bufferbuilder = tesselator.m_85915_(); // Get buffer
                bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_); // Use QUADS mode and POSITION_COLOR format
                
                // Four corners cover the whole GUI area in dark blue (0.1, 0.1, 0.3) at 30% alpha,
                // which is why blending is enabled above.
                bufferbuilder.m_5483_(0, height, 0).m_85950_(0.1f, 0.1f, 0.3f, 0.3f).m_5752_(); 
                bufferbuilder.m_5483_(width, height, 0).m_85950_(0.1f, 0.1f, 0.3f, 0.3f).m_5752_(); 
                bufferbuilder.m_5483_(width, 0, 0).m_85950_(0.1f, 0.1f, 0.3f, 0.3f).m_5752_(); 
                bufferbuilder.m_5483_(0, 0, 0).m_85950_(0.1f, 0.1f, 0.3f, 0.3f).m_5752_(); 
                
                tesselator.m_85914_(); // Draw the buffer (end())
                
                // This pops the pose pushed above.
                poseStack.m_85849_();
                
                // Render state is put back afterwards, so GUI drawing that follows is not left
                // with blending on and depth testing off.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F); // Reset shader color
                RenderSystem.disableBlend(); // Disable blending
                RenderSystem.enableDepthTest();
            }
        }
    }
    
    @Override
    public boolean m_5812_(ItemStack stack) {
        // Make it glow like an enchanted item
        return true;
    }
}
