// Stand-in for Forge's IEntityAdditionalSpawnData: only what Materials Reworked uses.
package net.minecraftforge.entity;

public interface IEntityAdditionalSpawnData {
}
