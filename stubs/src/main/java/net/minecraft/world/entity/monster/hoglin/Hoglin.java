// Stand-in for Minecraft's Hoglin: only what Materials Reworked uses.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Hoglin extends net.minecraft.world.entity.animal.Animal implements net.minecraft.world.entity.monster.Enemy {
    public Hoglin(EntityType<? extends Hoglin> type, Level level) { super(type, level); }
}
