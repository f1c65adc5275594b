// Stand-in for Forge's MobSpawnEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Cancelable;

public class MobSpawnEvent extends LivingEvent {
    private final Mob mob;

    public MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public Mob getEntity() {
        return mob;
    }

    @Cancelable
    public static class FinalizeSpawn extends MobSpawnEvent {
        /**
         * Difficulty and spawn type are dropped here, unlike Forge's FinalizeSpawn, which exposes
         * both through getters.
         */
        public FinalizeSpawn(Mob entity, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty, MobSpawnType spawnType) {
            super(entity, level, x, y, z);
        }
    }
}
