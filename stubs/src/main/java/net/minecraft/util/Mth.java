// Stand-in for Minecraft's Mth: only what Materials Reworked uses.
package net.minecraft.util;

public class Mth {
    /**
     * Exact here; Minecraft's sin and cos read a lookup table.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }

    public static float m_14089_(float a) { return (float) Math.cos(a); }

    public static int m_14107_(double d) { return (int) Math.floor(d); }

    public static int m_14143_(float f) { return (int) Math.floor(f); }

    public static float m_14154_(float f) { return Math.abs(f); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
}
