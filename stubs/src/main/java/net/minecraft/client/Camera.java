// Stand-in for Minecraft's Camera: only what Materials Reworked uses.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;

    public Vec3 m_90583_() {
        return position;
    }

    public void m_90584_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }
}
