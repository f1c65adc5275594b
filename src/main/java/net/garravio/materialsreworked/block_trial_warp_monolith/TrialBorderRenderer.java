/*
 * Draws a client-side boundary around each unfinished trial in the player's dimension once per
 * frame, after particles are rendered. For every trial within 32 blocks of its edge, it draws a
 * textured square wall of four quads and then scatters particles along the square's perimeter
 * columns. The per-trial data (center, radius, completion) comes from TrialManager and is only
 * read here. Surface finding and particle spawning are chained: the perimeter walk asks
 * findTopBlockWithAir for a spot and passes each hit to generateNaturalParticles.
 */
package net.garravio.materialsreworked.block_trial_warp_monolith;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Collection;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

public class TrialBorderRenderer {

    private static final ResourceLocation WORLD_BORDER_TEXTURE = new ResourceLocation("minecraft:textures/misc/forcefield.png");
    private static final Random RANDOM = new Random();

    // Blocks that may sit above the ground and still let particles spawn there
    private static final Set<Block> VALID_VEGETATION_BLOCKS = Set.of(Blocks.f_50693_, Blocks.f_50694_, Blocks.f_50691_, Blocks.f_50654_);

    @SubscribeEvent
    public static void onRenderWorldLast(RenderLevelStageEvent event) {
        // The event fires at several stages per frame; without this filter the wall and particles
        // would be emitted once per stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // No local player exists before a world is joined, so there is nothing to draw against.
        if (player == null) return;

        Level level = player.m_9236_();
        ResourceKey<Level> dimensionKey = level.m_46472_();
        Collection<TrialManager.ActiveTrial> trials = TrialManager.getActiveTrials(dimensionKey);

        for (TrialManager.ActiveTrial trial : trials) {
            BlockPos center = trial.getCenter();
            int radius = trial.getRadius();
            double distanceSquared = player.m_20275_(center.m_123341_(), center.m_123342_(), center.m_123343_());
            // The cutoff is the radius padded by 32 and squared to match the squared distance;
            // radius 16 gives 48 * 48 = 2304.
            if (distanceSquared > (radius + 32) * (radius + 32)) continue;
            // Completed trials are checked after the distance test, so a finished trial draws
            // nothing regardless of range.
            if (trial.isComplete()) continue;

            renderForceField(event.getPoseStack(), center, radius);
            addBoundaryParticles(level, center, radius);
        }
    }

    /**
     * Builds four vertical faces of a square of side 2 * radius around the center, spanning a
     * fixed height of -1000 to 1000.
     */
    private static void renderForceField(PoseStack poseStack, BlockPos center, int radius) {
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 cameraPos = camera.m_90583_();

        // Blending lets the texture's transparent parts show the world behind the wall; it is
        // switched off again after drawing so later rendering is unaffected.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, WORLD_BORDER_TEXTURE);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();

        // Corners are made camera-relative by subtracting the camera position; center x 100,
        // radius 10 and camera x 95.5 give minX -5.5 and maxX 14.5.
        double minX = center.m_123341_() - radius - cameraPos.f_82479_;
        double maxX = center.m_123341_() + radius - cameraPos.f_82479_;
        double minZ = center.m_123343_() - radius - cameraPos.f_82481_;
        double maxZ = center.m_123343_() + radius - cameraPos.f_82481_;
        double minY = -1000.0;
        double maxY = 1000.0;

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Every four vertices that follow make one quad, and each face maps the texture once from
        // (0,0) to (1,1), stretching it over the whole face.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // North
        bufferBuilder.m_252986_(matrix, (float)minX, (float)minY, (float)minZ).m_7421_(0f, 0f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)minX, (float)maxY, (float)minZ).m_7421_(0f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)maxY, (float)minZ).m_7421_(1f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)minY, (float)minZ).m_7421_(1f, 0f).m_5752_();

        // South
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)minY, (float)maxZ).m_7421_(0f, 0f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)maxY, (float)maxZ).m_7421_(0f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)minX, (float)maxY, (float)maxZ).m_7421_(1f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)minX, (float)minY, (float)maxZ).m_7421_(1f, 0f).m_5752_();

        // West
        bufferBuilder.m_252986_(matrix, (float)minX, (float)minY, (float)maxZ).m_7421_(0f, 0f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)minX, (float)maxY, (float)maxZ).m_7421_(0f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)minX, (float)maxY, (float)minZ).m_7421_(1f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)minX, (float)minY, (float)minZ).m_7421_(1f, 0f).m_5752_();

        // East
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)minY, (float)minZ).m_7421_(0f, 0f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)maxY, (float)minZ).m_7421_(0f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)maxY, (float)maxZ).m_7421_(1f, 1f).m_5752_();
        bufferBuilder.m_252986_(matrix, (float)maxX, (float)minY, (float)maxZ).m_7421_(1f, 0f).m_5752_();

        // Ends the batch begun above and draws it; the begin and this call must stay paired.
        tesselator.m_85914_();
        RenderSystem.disableBlend();
    }

    /**
     * Scans the full square of (2 * radius + 1) squared columns but keeps only its edge; radius 2
     * gives 25 columns, of which 16 lie on the edge.
     */
    private static void addBoundaryParticles(Level level, BlockPos center, int radius) {
        int minX = center.m_123341_() - radius;
        int maxX = center.m_123341_() + radius;
        int minZ = center.m_123343_() - radius;
        int maxZ = center.m_123343_() + radius;

        Random random = new Random();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                if (x != minX && x != maxX && z != minZ && z != maxZ) continue;

                // Always search from the center's height to find the surface
                BlockPos topBlockPos = findTopBlockWithAir(level, x, z, center.m_123342_());

                // Each edge column spawns particles with a one-in-three chance per frame, so the
                // effect flickers along the boundary instead of covering every column each time.
                if (topBlockPos != null && random.nextInt(3) == 0) {
                    generateNaturalParticles(level, topBlockPos);
                }
            }
        }
    }

    /**
     * Walks down from startY for at most 20 positions, stopping early at the level's lower bound
     * from m_141937_; startY 64 checks y 64 down to 45. Returns the position above the first
     * matching block, or null when none is found in that window, which also covers ground higher
     * than the start.
     */
    private static BlockPos findTopBlockWithAir(Level level, int x, int z, int startY) {
        int searchLimit = 20; // Only search a limited depth below the start height
        int searchDepth = 0;

        for (int y = startY; y >= level.m_141937_() && searchDepth < searchLimit; y--, searchDepth++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockPos abovePos = pos.m_7494_();

            // A particle can be placed on this block if it is neither air nor the excluded block,
            // and the block above is air or vegetation.
            if (!level.m_8055_(pos).m_60795_() &&
                    !level.m_8055_(pos).m_60713_(Blocks.f_49991_) &&
                    (level.m_8055_(abovePos).m_60795_() || VALID_VEGETATION_BLOCKS.contains(level.m_8055_(abovePos).m_60734_()))) {
                // The position above is returned so particles appear in the open space over the
                // surface, not inside the block.
                return abovePos;
            }
        }

        return null;
    }

    /**
     * Emits five particles per call, spread within a quarter block of the column's center at the
     * bottom of the given position.
     */
    private static void generateNaturalParticles(Level level, BlockPos pos) {
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            // Offset from -0.25 to 0.25 to spawn directly ON top
            double offsetX = (random.nextDouble() * 0.5) - 0.25;
            double offsetZ = (random.nextDouble() * 0.5) - 0.25;

            double velocityX = random.nextGaussian() * 0.02;
            // Vertical speed is always upward, between 0.1 and 0.3, while horizontal drift is a
            // small Gaussian with standard deviation 0.02.
            double velocityY = 0.1 + (random.nextDouble() * 0.2);
            double velocityZ = random.nextGaussian() * 0.02;

            level.m_7106_(ParticleTypes.f_123745_,
                    pos.m_123341_() + 0.5 + offsetX,
                    pos.m_123342_(),
                    pos.m_123343_() + 0.5 + offsetZ,
                    velocityX, velocityY, velocityZ);
        }
    }
}
