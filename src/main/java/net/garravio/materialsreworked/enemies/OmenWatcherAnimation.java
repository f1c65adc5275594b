package net.garravio.materialsreworked.enemies;

public class OmenWatcherAnimation {

    /* Poses the arms and body before each render: a slow sway, arms raised while a projectile is charging. */
    public void updateAnimation(OmenWatcher entity, OmenWatcherModel<OmenWatcher> model, float partialTick) {
        float time = entity.f_19797_ + partialTick;
        // The body sways by 0.05 with a period of about 63 ticks (2π / 0.1); when idle, the arms
        // swing by 0.1 with a period of about 94 ticks (2π / 0.067), in opposite directions.
        float sway = (float) Math.sin(time * 0.1F) * 0.05F;

        model.body.f_104205_ = sway;
        if (entity.isCharging()) {
            model.rightArm.f_104203_ = -2.6F;
            model.leftArm.f_104203_ = -2.6F;
            model.rightArm.f_104205_ = 0.3F;
            model.leftArm.f_104205_ = -0.3F;
        } else {
            model.rightArm.f_104203_ = (float) Math.sin(time * 0.067F) * 0.1F;
            model.leftArm.f_104203_ = -(float) Math.sin(time * 0.067F) * 0.1F;
            model.rightArm.f_104205_ = 0.05F + sway;
            model.leftArm.f_104205_ = -0.05F + sway;
        }
    }
}
