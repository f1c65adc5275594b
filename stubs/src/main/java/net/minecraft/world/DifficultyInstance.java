// Stand-in for Minecraft's DifficultyInstance: only what Materials Reworked uses.
package net.minecraft.world;

/** The difficulty at a place and time: the level's difficulty, growing by up to half as the world ages. */
public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    /**
     * Minecraft's also weighs the chunk's inhabited time and the moon phase.
     */
    public DifficultyInstance(Difficulty base, long gameTime) {
        this.base = base;
        this.effective = base == Difficulty.PEACEFUL ? 0 : base.m_19028_() * (1 + 0.5F * Math.min(1, gameTime / 1_440_000F));
    }

}
