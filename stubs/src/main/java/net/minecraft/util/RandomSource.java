// Stand-in for Minecraft's RandomSource: only what Materials Reworked uses.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** Unseeded sources take their seeds from one fixed sequence, so a run plays out the same each time. */
    Random SEEDS = new Random(20230612L);

    /**
     * Minecraft seeds each unseeded source uniquely, so its runs do not repeat.
     */
    static RandomSource m_216327_() {
        synchronized (SEEDS) {
            return m_216335_(SEEDS.nextLong());
        }
    }

    /** A seeded source: the same seed gives the same sequence. */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) {
                return r.nextInt(bound);
            }

            public int m_188502_() {
                return r.nextInt();
            }

            public long m_188505_() {
                return r.nextLong();
            }

            public float m_188501_() {
                return r.nextFloat();
            }

            public double m_188500_() {
                return r.nextDouble();
            }

            public boolean m_188499_() {
                return r.nextBoolean();
            }

            public double m_188583_() {
                return r.nextGaussian();
            }

            public void m_188584_(long seed) {
                r.setSeed(seed);
            }
        };
    }

    int m_188503_(int bound);

    int m_188502_();

    long m_188505_();

    float m_188501_();

    double m_188500_();

    boolean m_188499_();

    double m_188583_();

    void m_188584_(long seed);
}
