/*
 * Declares the mod's entity types in one deferred register under the "materialsreworked"
 * namespace: two arrow projectiles and a block-display entity. Each type is built lazily by its
 * supplier when the registry event fires. So register must attach the register to the mod event
 * bus before registration runs, and the RegistryObject fields can only be resolved with get()
 * after that.
 */
package net.garravio.materialsreworked.weapons;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "materialsreworked");

    /**
     * Hitbox of 0.5 by 0.5, tracked by clients within 4 chunks and synced every 20 ticks; the
     * warped arrow below uses the same settings and differs only in id and entity class.
     */
    public static final RegistryObject<EntityType<SproutArrowEntity>> SPROUT_ARROW =
            ENTITY_TYPES.register("sprout_arrow", () -> EntityType.Builder.<SproutArrowEntity>m_20704_(SproutArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("sprout_arrow"));

    public static final RegistryObject<EntityType<WarpedArrowEntity>> WARPED_ARROW = ENTITY_TYPES.register(
            "warped_arrow",
            () -> EntityType.Builder.<WarpedArrowEntity>m_20704_(WarpedArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("warped_arrow")
    );

    /**
     * The factory reads WARP_LODE_BLOCK's default state every time an entity is constructed, so
     * the block registry must be filled before any of these spawn; full-block 1 by 1 hitbox,
     * tracked within 8 chunks and updated every 3 ticks.
     */
    public static final RegistryObject<EntityType<VisualBlockEntity>> VISUAL_BLOCK_ENTITY =
            ENTITY_TYPES.register("visual_block_entity",
                    () -> EntityType.Builder.<VisualBlockEntity>m_20704_((type, level) ->
                                            new VisualBlockEntity(type, level,
                                                    ModBlocks.WARP_LODE_BLOCK.get().m_49966_()), // Pass the blockState here
                                    MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F)
                            .m_20702_(8)
                            .m_20717_(3)
                            .m_20712_("visual_block_entity"));

    /**
     * Until this runs, none of the suppliers above are invoked and calling get() on the fields
     * fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
