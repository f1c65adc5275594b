/*
 * Registers the mod's blocks under the materialsreworked namespace through deferred registers.
 * Each entry builds its block from properties copied from a base block, with strength 3, or 4 for
 * the status core. Each supplier runs only when the registry fires, which happens after
 * register(IEventBus) has attached both registers to the bus, so no RegistryObject can be resolved
 * before then. Several entries reuse one block class and so share its light level and behaviour.
 */
package net.garravio.materialsreworked.block;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "materialsreworked");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "materialsreworked");

    public static final RegistryObject<Block> HEALTH_ORE = BLOCKS.register("health_ore",
            () -> new HealthOreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60913_(3f, 3f).m_60999_()));

    public static final RegistryObject<Block> RESIN_ROOT_BLOCK = BLOCKS.register("resin_root_block",
            () -> new ResinRootBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50695_).m_60913_(3f, 3f).m_60999_()));

    public static final RegistryObject<Block> SOUL_GLASS_BLOCK = BLOCKS.register("soul_glass",
            () -> new SoulGlassBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60955_().m_60913_(3f, 3f)));

    public static final RegistryObject<Block> DREAD_STONE_BLOCK = BLOCKS.register("dread_stone",
            () -> new DreadStoneBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_).m_60913_(3f, 3f).m_60999_()));


    public static final RegistryObject<Block> DREG_WARP_BLOCK = BLOCKS.register("dregwarp",
            () -> new DregWarpBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50331_).m_60913_(3f, 3f).m_60999_()));

    /**
     * Uses DregWarpBlock, so this brick shares its light level of 3 and its smelting tooltip;
     * GREATER_WARP_BRICK below does the same from different base properties.
     */
    public static final RegistryObject<Block> WARP_BRICK = BLOCKS.register("warp_brick",
            () -> new DregWarpBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50331_).m_60913_(3f, 3f).m_60999_()));
    /**
     * Built as a WarpLodeBlock rather than a brick class, so it emits light 15 and spawns that
     * class's particles when a player is near.
     */
    public static final RegistryObject<Block> CHISELED_WARP_BRICK = BLOCKS.register("chiseled_warp_brick",
            () -> new WarpLodeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50331_).m_60913_(3f, 3f).m_60999_()));
    public static final RegistryObject<Block> GREATER_WARP_BRICK = BLOCKS.register("greater_warp_brick",
            () -> new DregWarpBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152537_).m_60913_(3f, 3f).m_60999_()));




    /**
     * m_60918_ overrides the sound type copied from the base block, and the WarpLodeBlock
     * constructor replaces any copied light setting with its own.
     */
    public static final RegistryObject<Block> WARP_LODE_BLOCK = BLOCKS.register("petrified_warp_lode",
            () -> new WarpLodeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50386_).m_60913_(3f, 3f)
                    .m_60999_().m_60918_(SoundType.f_56723_)));

    /**
     * When a player breaks this block, WarpOreBlock starts a trial, and any removal of it plays a
     * sound.
     */
    public static final RegistryObject<Block> WARP_LODE_ORE_BLOCK = BLOCKS.register("petrified_warp_ore",
            () -> new WarpOreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50386_).m_60913_(3f, 3f)
                    .m_60999_().m_60918_(SoundType.f_56723_)));


    /**
     * Volume and pitch are both 1.0. The sound events are passed as suppliers, so they are looked
     * up only when the sound type is used, not when this class loads.
     */
    public static final SoundType STATUS_CORE_SOUND_TYPE = new ForgeSoundType(1.0F, 1.0F,
            () -> SoundEvents.f_11738_, // blockbreaksound
            () -> SoundEvents.f_12450_, // stepsound
            () -> SoundEvents.f_12447_, // placesound
            () -> SoundEvents.f_12446_, // hitSound
            () -> SoundEvents.f_12445_); // fallSound




    /**
     * Light follows the ACTIVE property, 15 when it is true and 0 otherwise; the block's default
     * state sets it to false, so the core starts dark.
     */
    public static final RegistryObject<Block> STATUS_CORE_BLOCK = BLOCKS.register("status_core",
            () -> new StatusCoreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50090_).m_60913_(4f, 4f)
                    .m_60999_().m_60918_(STATUS_CORE_SOUND_TYPE)
                    .m_60953_(state -> state.m_61143_(StatusCoreBlock.ACTIVE) ? 15 : 0)));

    /**
     * Must be called with the mod event bus during setup; without it none of the entries above are
     * registered and every RegistryObject stays unresolved.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
    }
}
