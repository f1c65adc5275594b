package net.garravio.materialsreworked.features;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Places the "materialsreworked:warped_monolith" template at a random Y and rejects spots with a
 * tall wall just outside the footprint. It then builds an island base, clears space, places the
 * template and patches its edges.
 */
public class WarpedMonolithFeature extends Feature<WarpedMonolithFeatureConfiguration> {
    public WarpedMonolithFeature(Codec<WarpedMonolithFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<WarpedMonolithFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();
        // Extra columns cleared on every side beyond the footprint.
        int clearRadius = context.m_159778_().clearSpaceRadius;

        StructureTemplateManager templateManager = level.m_6018_().m_7654_().m_236738_();
        ResourceLocation templateLocation = new ResourceLocation("materialsreworked", "warped_monolith");
        StructureTemplate template = templateManager.m_230359_(templateLocation);

        // When the lookup yields null, nothing is written and the method returns false.
        if (template == null) {
            return false;
        }

        // Get structure size
        Vec3i sizeVec = template.m_163801_();
        int width = sizeVec.m_123341_();
        int height = sizeVec.m_123342_();
        int depth = sizeVec.m_123343_();

        // Y level between 31 and 45
        int targetY = 31 + level.m_213780_().m_188503_(15);
        // Only Y is replaced. Later offsets treat pos as the corner of the footprint, with x in
        // [0, width) and z in [0, depth).
        pos = new BlockPos(pos.m_123341_(), targetY, pos.m_123343_());

        if (pos.m_123342_() > 60) {
            return false;
        }

        // Check for nearby lava
        boolean hasNearbyLava = false;
        int lavaCheckRadius = 15;

        // Coarse sampling with step 5. For width 10, x runs -15, -10, ..., 25. Y takes only -5, 0
        // and 5. Each break leaves only its own loop, so the flag checks below end the outer
        // loops.
        for (int x = -lavaCheckRadius; x <= width + lavaCheckRadius; x += 5) {
            for (int z = -lavaCheckRadius; z <= depth + lavaCheckRadius; z += 5) {
                for (int y = -5; y <= 5; y += 5) {
                    BlockPos checkPos = pos.m_7918_(x, y, z);
                    if (level.m_8055_(checkPos).m_60734_() == Blocks.f_49991_) { // LAVA
                        hasNearbyLava = true;
                        break;
                    }
                }
                if (hasNearbyLava) break;
            }
            if (hasNearbyLava) break;
        }

        // Reject spots next to a tall cliff wall
        boolean hasDirectCliff = false;
        int directCliffRadius = 3;

        // Check points around the structure footprint
        for (int x = -directCliffRadius; x <= width + directCliffRadius; x += 2) {
            for (int z = -directCliffRadius; z <= depth + directCliffRadius; z += 2) {
                // Only check points outside the structure bounds
                if (x < 0 || x >= width || z < 0 || z >= depth) {
                    BlockPos checkPos = pos.m_7918_(x, 0, z);

                    // Look for a tall wall
                    int wallHeight = getVerticalWallHeight(level, checkPos);
                    // getVerticalWallHeight caps at 15, so 12 to 15 counts as a cliff.
                    if (wallHeight >= 12) {
                        hasDirectCliff = true;
                        break;
                    }
                }
            }
            if (hasDirectCliff) break;
        }

        if (hasDirectCliff) {
            return false;
        }

        // Island base
        createIslandBase(level, pos, width, depth);

        // Clear
        clearArea(level, pos, width, height, depth, clearRadius);

        // Build
        StructurePlaceSettings placeSettings = new StructurePlaceSettings();
        template.m_230328_(level, pos, pos, placeSettings, level.m_213780_(), 2);

        // Polish edges of structure to better blend with terrain
        blendStructureEdges(level, pos, width, height, depth);

        return true;
    }

    // Helper method to determine the height of a solid wall, up to 15 blocks
    private int getVerticalWallHeight(WorldGenLevel level, BlockPos startPos) {
        int height = 0;
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();
        checkPos.m_122190_(startPos);

        for (int y = 0; y < 15; y++) {
            checkPos.m_142448_(startPos.m_123342_() + y);

            if (!level.m_8055_(checkPos).m_280296_()) {
                break;
            }
            height++;
        }

        return height;
    }

    // Simple circular rounding
    private void createIslandBase(WorldGenLevel level, BlockPos pos, int width, int depth) {
        BlockPos.MutableBlockPos basePos = new BlockPos.MutableBlockPos();
        // Shift binds tighter than XOR, so the seed is m_7328_() ^ (x << 32) ^ z. The int z is
        // sign-extended, so a negative z also flips the upper 32 bits. The same level and x/z give
        // the same base shape.
        Random random = new Random(level.m_7328_() ^ (long)pos.m_123341_() << 32 ^ pos.m_123343_());

        int centerX = width / 2;
        int centerZ = depth / 2;
        // For width 9 and depth 7 this is 9/2 + 8 = 12, with the center at (4, 3).
        int maxRadius = Math.max(width, depth) / 2 + 8;

        // The map is padded by maxRadius on each side, so negative world offsets get indexes of 0
        // or more. For width 9, worldX -12 maps to index 0 and the map has 33 rows.
        boolean[][] circleMap = new boolean[width + maxRadius * 2][depth + maxRadius * 2];
        int offsetX = maxRadius;
        int offsetZ = maxRadius;

        // Mark a filled circle footprint around the structure
        for (int r = 0; r <= maxRadius; r++) {
            // Circle
            int x = r;
            int y = 0;
            int d = 3 - 2 * r;

            while (y <= x) {
                for (int i = centerX - x; i <= centerX + x; i++) {
                    setCirclePoint(circleMap, i + offsetX, centerZ + y + offsetZ, width, depth, maxRadius);
                    setCirclePoint(circleMap, i + offsetX, centerZ - y + offsetZ, width, depth, maxRadius);
                }

                for (int i = centerX - y; i <= centerX + y; i++) {
                    setCirclePoint(circleMap, i + offsetX, centerZ + x + offsetZ, width, depth, maxRadius);
                    setCirclePoint(circleMap, i + offsetX, centerZ - x + offsetZ, width, depth, maxRadius);
                }

                // Integer decision variable: step x inward only once d is no longer negative.
                if (d < 0) d = d + 4 * y + 6;
                else {
                    d = d + 4 * (y - x) + 10;
                    x--;
                }
                y++;
            }
        }

        // Build the platform with height variation
        for (int x = 0; x < circleMap.length; x++) {
            for (int z = 0; z < circleMap[0].length; z++) {
                if (circleMap[x][z]) {
                    int worldX = x - offsetX;
                    int worldZ = z - offsetZ;

                    // Calculate a naturalistic height based on distance from center
                    double distanceFromCenter = Math.sqrt(Math.pow(worldX - centerX, 2) + Math.pow(worldZ - centerZ, 2));
                    double normalizedDistance = distanceFromCenter / maxRadius;

                    // Base height is higher near center, gradually sloping outward
                    int baseHeight;
                    // Inside 60% of maxRadius the depth stays 15. Beyond it the depth falls
                    // linearly: 15 at 0.6, 7 at 0.8 (15 * 0.5 = 7.5, truncated) and 0 at 1.0.
                    // Points past 1.0 go negative, and the Math.max below floors them.
                    if (normalizedDistance < 0.6) {
                        // Core area is flatter
                        baseHeight = 15;
                    } else {
                        // Edge areas get progressively lower
                        baseHeight = (int)(15 * (1.0 - ((normalizedDistance - 0.6) / 0.4)));
                    }

                    // Add some randomness to break up the uniform look
                    int variation = random.nextInt(3) - 1;
                    int height = Math.max(1, baseHeight + variation);

                    // Inside the structure perimeter, make it at least 8 deep
                    if (worldX >= 0 && worldX < width && worldZ >= 0 && worldZ < depth) {
                        height = Math.max(height, 8);
                    }

                    // Place the column of blocks
                    for (int y = -height; y <= 0; y++) {
                        basePos.m_122178_(pos.m_123341_() + worldX, pos.m_123342_() + y, pos.m_123343_() + worldZ);

                        // Only place materials where needed
                        if ((level.m_8055_(basePos).m_280296_() && level.m_8055_(basePos).m_60734_() != Blocks.f_50686_) ||
                                level.m_8055_(basePos).m_60734_() == Blocks.f_49991_) { // SKIP LAVA BLOCKS
                            continue;
                        }

                        BlockState blockToPlace;
                        if (y == 0) {
                            // Surface layer
                            blockToPlace = Blocks.f_50690_.m_49966_();
                        } else if (y == -height) {
                            // Bottom layer
                            if (random.nextFloat() < 0.3f) {
                                blockToPlace = Blocks.f_50730_.m_49966_();
                            } else {
                                blockToPlace = Blocks.f_50134_.m_49966_();
                            }
                        } else {
                            // Middle layers
                            blockToPlace = Blocks.f_50134_.m_49966_();
                            // Mix in the secondary block occasionally
                            if (random.nextFloat() < 0.1f) {
                                blockToPlace = Blocks.f_50730_.m_49966_();
                            }
                        }

                        level.m_7731_(basePos, blockToPlace, 2);
                    }

                    // Add occasional details on the surface
                    if (height > 0) {
                        basePos.m_122178_(pos.m_123341_() + worldX, pos.m_123342_() + 1, pos.m_123343_() + worldZ);
                        if (level.m_46859_(basePos)) {
                            // The second roll runs only when the first fails. That gives f_50693_
                            // 20% and f_50691_ 0.8 * 0.05 = 4% of free spots above the surface.
                            if (random.nextFloat() < 0.2f) {
                                level.m_7731_(basePos, Blocks.f_50693_.m_49966_(), 2);
                            } else if (random.nextFloat() < 0.05f) {
                                level.m_7731_(basePos, Blocks.f_50691_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }
    }

    // Bounds-checked write into the circle map
    private void setCirclePoint(boolean[][] circleMap, int x, int z, int width, int depth, int maxRadius) {
        if (x >= 0 && x < circleMap.length &&
                z >= 0 && z < circleMap[0].length) {
            circleMap[x][z] = true;
        }
    }

    /**
     * Scans a ring from -3 to width + 2 around the footprint, at floor Y - 1 to Y + 1. It fills
     * positions that are m_46859_, f_50693_ or f_50694_ with f_50690_, but only when at least 3 of
     * the 24 same-level neighbours pass m_280296_. Blocks filled earlier in the same scan count
     * toward that total, so the result depends on the x-then-z scan order.
     */
    private void blendStructureEdges(WorldGenLevel level, BlockPos pos, int width, int height, int depth) {
        BlockPos.MutableBlockPos edgePos = new BlockPos.MutableBlockPos();

        // Check around the perimeter (including a few blocks outside)
        for (int x = -3; x <= width + 2; x++) {
            for (int z = -3; z <= depth + 2; z++) {
                // Only check perimeter blocks
                if (x > 2 && x < width - 3 && z > 2 && z < depth - 3) {
                    continue; // Skip center area
                }

                // Find ground level
                int floorY = pos.m_123342_(); // Usually the bottom of the structure

                for (int y = -1; y <= 1; y++) { // Check a few levels around floor
                    edgePos.m_122178_(pos.m_123341_() + x, floorY + y, pos.m_123343_() + z);

                    // If positions that aren't solid blocks, fill them with ground material
                    if (level.m_46859_(edgePos) ||
                    level.m_8055_(edgePos).m_60734_() == Blocks.f_50693_ ||
                    level.m_8055_(edgePos).m_60734_() == Blocks.f_50694_) {

                        // Don't create floating terrain - check if there are solid blocks nearby
                        int solidBlocksNearby = 0;
                        for (int dx = -2; dx <= 2; dx++) {
                            for (int dz = -2; dz <= 2; dz++) {
                                if (dx == 0 && dz == 0) continue;
                                BlockPos checkPos = edgePos.m_7918_(dx, 0, dz);
                                if (level.m_8055_(checkPos).m_280296_()) {
                                    solidBlocksNearby++;
                                }
                            }
                        }

                        // Only fill in if there's solid terrain nearby
                        if (solidBlocksNearby >= 3) {
                            level.m_7731_(edgePos, Blocks.f_50690_.m_49966_(), 2);

                            // On some edges, add decoration above
                            if (y == 0 && level.m_213780_().m_188501_() < 0.3f) {
                                // The cursor is moved up for the decoration and moved back so the
                                // rest of this iteration keeps the original position.
                                edgePos.m_122173_(Direction.UP);
                                if (level.m_46859_(edgePos)) {
                                    level.m_7731_(edgePos, Blocks.f_50693_.m_49966_(), 2);
                                }
                                edgePos.m_122173_(Direction.DOWN); // Reset position
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Samples ground height on a 5-block grid from -10 to size + 10, skipping points within 2 of
     * the footprint. It returns the median, or the upper middle element when the count is even.
     */
    private int analyzeTerrainLevel(WorldGenLevel level, BlockPos pos, int width, int depth) {
        // Sample the terrain level around the structure
        List<Integer> groundLevels = new ArrayList<>();
        int sampleSpacing = 5;

        // Sample positions in a grid pattern around the structure
        for (int x = -10; x <= width + 10; x += sampleSpacing) {
            for (int z = -10; z <= depth + 10; z += sampleSpacing) {
                // Skip the interior of the structure
                if (x >= -2 && x <= width + 2 && z >= -2 && z <= depth + 2) {
                    continue;
                }

                int groundY = findGroundHeight(level, pos.m_123341_() + x, pos.m_123343_() + z);
                groundLevels.add(groundY);
            }
        }

        // Sort ground levels and take the median (to avoid extreme outliers)
        Collections.sort(groundLevels);

        if (groundLevels.isEmpty()) {
            return pos.m_123342_(); // Fallback to structure position
        }

        return groundLevels.get(groundLevels.size() / 2); // Return middle value
    }

    private void prepareTerrain(WorldGenLevel level, BlockPos pos, int width, int height, int depth) {
        BlockPos.MutableBlockPos terrainPos = new BlockPos.MutableBlockPos();

        // Create a 2D height map first (will store terrain height for each x,z)
        int[][] terrainHeightMap = new int[width + 8][depth + 8];

        // Sample the area to create the height map, with a small padding around
        for (int x = -4; x < width + 4; x++) {
            for (int z = -4; z < depth + 4; z++) {
                terrainHeightMap[x + 4][z + 4] = findGroundHeight(level,pos.m_123341_() + x, pos.m_123343_() + z);
            }
        }

        // Apply smoothing to the height map
        int[][] smoothedHeightMap = smoothHeightMap(terrainHeightMap, width + 8, depth + 8);

        // Fill the terrain, with varied slopes near edges but flat in center
        for (int x = -4; x <= width + 3; x++) {
            for (int z = -4; z <= depth + 3; z++) {

                // Calculate distance from center of structure (normalized)
                int centerX = width / 2;
                int centerZ = depth / 2;
                double distanceFromCenter = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(z - centerZ, 2));
                double normalizedDistance = distanceFromCenter / (Math.max(width, depth) / 2.0);

                // Determine target height
                int smoothedHeight = smoothedHeightMap[x + 4][z + 4];
                int targetHeight = pos.m_123342_();

                // Only blend terrain outside the core structure
                if (x < 0 || x >= width || z < 0 || z >= depth) {
                    // Blend factor increases with distance from center
                    float blendFactor = (float) Math.min(1.0, normalizedDistance * 0.8);

                    // Blend between structure ground and natural terrain
                    targetHeight = Math.round(pos.m_123342_() * (1 - blendFactor) + smoothedHeight * blendFactor);
                }

                // Create more natural edges with some variation
                boolean isNorthEdge = z == -4;
                boolean isSouthEdge = z == depth + 3;
                boolean isWestEdge = x == -4;
                boolean isEastEdge = x == width + 3;

                boolean isAnyEdge = isNorthEdge || isSouthEdge || isWestEdge || isEastEdge;
                if (isAnyEdge && level.m_213780_().m_188501_() < 0.7f) {
                    // At edges, create small natural variations
                    int edgeVariation = level.m_213780_().m_188503_(4) - 2; // -2 to +1
                    targetHeight += edgeVariation;

                    // Occasionally create tiny ledges or overhangs
                    if (level.m_213780_().m_188501_() < 0.3f) {
                        for (int y = -3; y <= 0; y++) {
                            if (y + targetHeight < 0) {
                                terrainPos.m_122178_(pos.m_123341_() + x, pos.m_123342_() + targetHeight + y, pos.m_123343_() + z);
                                if (!level.m_8055_(terrainPos).m_280296_()) {
                                    level.m_7731_(terrainPos, Blocks.f_50730_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }

                // Fill from bottom as needed
                int lowestPoint = Math.min(smoothedHeight, targetHeight);
                for (int y = lowestPoint; y <= targetHeight; y++) {
                    terrainPos.m_122178_(pos.m_123341_() + x, y, pos.m_123343_() + z);

                    // Skip blocks we shouldn't replace
                    if (level.m_8055_(terrainPos).m_280296_() ||
                            level.m_8055_(terrainPos).m_60734_() == Blocks.f_49991_) { // LAVA
                        continue;
                    }

                    // Choose block material based on depth
                    BlockState blockToPlace;
                    if (y == targetHeight) {
                        // Top layer
                        blockToPlace = Blocks.f_50690_.m_49966_();
                    } else {
                        // Lower layers
                        blockToPlace = Blocks.f_50134_.m_49966_();
                    }

                    level.m_7731_(terrainPos, blockToPlace, 2);

                    // Occasionally add decorative elements
                    if (y == targetHeight && level.m_213780_().m_188501_() < 0.15f) {
                        terrainPos.m_122178_(pos.m_123341_() + x, y + 1, pos.m_123343_() + z);
                        if (level.m_46859_(terrainPos)) {
                            level.m_7731_(terrainPos, Blocks.f_50693_.m_49966_(), 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * A 5 x 5 box average clipped at the borders, so corner cells average only 9 values. Integer
     * division truncates toward zero.
     */
    private int[][] smoothHeightMap(int[][] heightMap, int width, int depth) {
        int[][] smoothed = new int[width][depth];

        // Simple moving average smoothing
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                int total = 0;
                int count = 0;

                // Check surrounding cells
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        int nx = x + dx;
                        int nz = z + dz;

                        if (nx >= 0 && nx < width && nz >= 0 && nz < depth) {
                            total += heightMap[nx][nz];
                            count++;
                        }
                    }
                }

                smoothed[x][z] = count > 0 ? total / count : heightMap[x][z];
            }
        }

        return smoothed;
    }

    /**
     * Works only within radius / 2 of the footprint, using integer division, so radius 5 gives 2.
     * Where a neighbour column is more than 2 lower, its gap from neighborY + 1 to groundY - 1 is
     * filled. The top fill block is f_50690_ and the rest are f_50134_.
     */
    private void blendTerrainEdges(WorldGenLevel level, BlockPos pos, int width, int height, int depth, int radius) {
        BlockPos.MutableBlockPos blendPos = new BlockPos.MutableBlockPos();

        // Identify edges and create gradual slopes
        for (int x = -radius; x <= width + radius; x++) {
            for (int z = -radius; z <= depth + radius; z++) {
                // Skip core structure area
                if (x >= 2 && x <= width - 3 && z >= 2 && z <= depth - 3) {
                    continue;
                }

                // Calculate distance from core
                int distanceFromEdge = 0;
                // Columns between 0 and width on an axis add 0 distance. The larger axis overshoot
                // wins.
                if (x < 0) distanceFromEdge = -x;
                else if (x >= width) distanceFromEdge = (x - width + 1);

                if (z < 0) distanceFromEdge = Math.max(distanceFromEdge, -z);
                else if (z >= depth) distanceFromEdge = Math.max(distanceFromEdge, (z - depth + 1));
                // Only process within the blend radius
                if (distanceFromEdge <= radius / 2) {
                    // Get current ground level
                    int groundY = findGroundHeight(level, pos.m_123341_() + x, pos.m_123343_() + z);

                    // Check neighboring blocks and create gradual transitions
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            if (dx == 0 && dz == 0) continue;

                            int neighborX = x + dx;
                            int neighborZ = z + dz;

                            // Only adjust if neighbor is significantly different height
                            int neighborY = findGroundHeight(level,
                                    pos.m_123341_() + neighborX, pos.m_123343_() + neighborZ);

                            if (groundY - neighborY > 2) {
                                // Create intermediary blocks for a gradual slope
                                for (int y = neighborY + 1; y < groundY; y++) {
                                    blendPos.m_122178_(pos.m_123341_() + neighborX, y, pos.m_123343_() + neighborZ);

                                    // Only place if the position is free
                                    if (!level.m_8055_(blendPos).m_280296_() &&
                                            level.m_8055_(blendPos).m_60734_() != Blocks.f_49991_) { // LAVA

                                        // Varied material based on height
                                        BlockState blockToPlace = (y == groundY - 1) ? Blocks.f_50690_.m_49966_() :
                                                Blocks.f_50134_.m_49966_();

                                        level.m_7731_(blendPos, blockToPlace, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears from floor level up to height + 2 in every column within clearRadius of the
     * footprint. Blocks in the skip list are never touched.
     */
    private void clearArea(WorldGenLevel level, BlockPos pos, int width, int height, int depth, int clearRadius) {
        BlockPos.MutableBlockPos clearPos = new BlockPos.MutableBlockPos();

        for (int x = -clearRadius; x <= width + clearRadius; x++) {
            for (int z = -clearRadius; z <= depth + clearRadius; z++) {
                // Create a natural falloff for clearing
                int centerX = width / 2;
                int centerZ = depth / 2;
                double distanceFromCenter = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(z - centerZ, 2));
                // Normalized to half the longer side. Outside cells at that distance or farther
                // get probability 0. With a square footprint every outside cell is that far: for
                // width = depth = 10, x = 10 is already distance 5, normalized 1.0. Only elongated
                // footprints clear anything beyond their bounds. For example, width 20 and depth 6
                // at z = -1, x = 10 gives 1 - 4/10 = 0.6.
                double normalizedDistance = distanceFromCenter / (Math.max(width, depth) / 2.0);

                // Within the structure footprint, clear completely
                boolean insideStructure = (x >= 0 && x < width && z >= 0 && z < depth);

                // Beyond that, taper off based on distance from structure center
                float clearProbability = 1.0f;
                if (!insideStructure) {
                    clearProbability = (float) Math.max(0, 1.0 - normalizedDistance);
                }

                for (int y = 0; y < height + 3; y++) {
                    clearPos.m_122178_(pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z);
                    BlockState state = level.m_8055_(clearPos);

                    // Never touch these blocks
                    if (state.m_60734_() == Blocks.f_50752_ ||
                            state.m_60734_() == Blocks.f_50080_ ||
                            state.m_60734_() == Blocks.f_50723_ ||
                            state.m_60734_() == Blocks.f_50722_ ||
                            state.m_60734_() == Blocks.f_49991_) {   // SKIP LAVA BLOCKS
                        continue;
                    }

                    // Clear fully inside the structure, by probability outside it
                    if (insideStructure && y > 0) {
                        // Inside structure just clear all
                        level.m_7731_(clearPos, Blocks.f_50016_.m_49966_(), 2); // AIR
                    } else if (y != 0) {
                        if (state.m_60734_() == Blocks.f_50686_ ||
                                state.m_60734_() == Blocks.f_50692_ ||
                                state.m_60734_() == Blocks.f_50693_ ||
                                state.m_60734_() == Blocks.f_50691_ ||
                                state.m_60734_() == Blocks.f_50701_ ||
                                state.m_60734_() == Blocks.f_50694_) {
                            // These blocks are cleared by probability at any height above ground
                            if (level.m_213780_().m_188501_() < clearProbability) {
                                level.m_7731_(clearPos, Blocks.f_50016_.m_49966_(), 2); // AIR
                            }
                        } else if (y > 1) {
                            // For other blocks outside structure, use probability check
                            if (level.m_213780_().m_188501_() < clearProbability) {
                                level.m_7731_(clearPos, Blocks.f_50016_.m_49966_(), 2); // AIR
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first position that is neither m_46859_ nor f_50693_ or f_50694_. It
     * scans a cube from dy 0 up to radius, which is up to (2r + 1)^2 * (r + 1) positions: 196 for
     * r = 3.
     */
    private boolean hasNearbyStructureBlock(WorldGenLevel level, BlockPos pos, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = 0; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos checkPos = pos.m_7918_(dx, dy, dz);
                    if (!level.m_46859_(checkPos) &&
                    level.m_8055_(checkPos).m_60734_() != Blocks.f_50693_ &&
                    level.m_8055_(checkPos).m_60734_() != Blocks.f_50694_) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Walks down from Y = 60 while the block fails m_280296_. The result is always between 30 and
     * 60, and 30 also means nothing matched above it.
     */
    private int findGroundHeight(WorldGenLevel level, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        pos.m_122178_(x, 60, z); // Start from Y=60

        while (pos.m_123342_() > 30 && !level.m_8055_(pos).m_280296_()) {
            pos.m_122173_(Direction.DOWN);
        }

        return pos.m_123342_();
    }

    // Determines the height of a wall at a position
    private int getWallHeight(WorldGenLevel level, BlockPos startPos, Direction direction, int maxHeight) {
        int wallHeight = 0;
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();
        checkPos.m_122190_(startPos);

        // Check upward to find the wall height
        for (int y = 0; y < maxHeight; y++) {
            checkPos.m_142448_(startPos.m_123342_() + y);

            // If we hit a non-terrain block, we've found the top of the wall
            if (!isTerrainBlock(level, checkPos)) {
                break;
            }
            wallHeight++;
        }

        return wallHeight;
    }

    // Determines if a block is part of the terrain
    private boolean isTerrainBlock(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_() == Blocks.f_50134_ ||
                state.m_60734_() == Blocks.f_50690_ ||
                state.m_60734_() == Blocks.f_50137_ ||
                state.m_60734_() == Blocks.f_50730_;
    }
}
