// Stand-in for Minecraft's LookControl: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head (and body) to the wanted point on its next tick. */
public class LookControl {
    protected final Mob f_24937_;
    private double wantedX, wantedY, wantedZ;
    private boolean lookAtWanted;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        wantedX = entity.m_20185_();
        wantedY = entity.m_20188_();
        wantedZ = entity.m_20189_();
        lookAtWanted = true;
    }

    public void m_8128_() {
        if (!lookAtWanted) return;
        lookAtWanted = false;
        double dx = wantedX - f_24937_.m_20185_(), dy = wantedY - f_24937_.m_20188_(), dz = wantedZ - f_24937_.m_20189_();
        // Snaps body and head at once; Minecraft turns only the head, gradually.
        f_24937_.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
        f_24937_.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        f_24937_.f_20883_ = f_24937_.f_20885_ = f_24937_.m_146908_();
    }
}
