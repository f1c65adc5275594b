/*
 * Declares every custom entity type for the materialsreworked mod id through one DeferredRegister.
 * Each entry pairs a factory with a MobCategory and m_20699_ sizes, and some add m_20719_,
 * m_20702_ or m_20717_ settings. Hostile mobs use MONSTER, while projectiles and the astrolabe
 * entity use MISC. Nothing is built until register attaches ENTITIES to an event bus; only then do
 * the queued suppliers run and the RegistryObject fields get their values.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.enemysummons.GlowSquidInkProjectile;
import net.garravio.materialsreworked.item.WarpedAstrolabeItem;

/**
 * Static holder only: the fields are created when the class loads, and other classes read them
 * through get(), as EmberEggItem does with NETHERLING.
 */
public class EntityRegistry {
	/**
	 * Each register call below stores a name and a supplier; the builder lambdas run later, when
	 * the registry event fires. The string passed to register is the entry's path under
	 * materialsreworked, and a name used twice in the same DeferredRegister is rejected. Some
	 * entries use a constructor reference and others an explicit lambda with a type witness; both
	 * give the builder a factory taking an entity type and a level.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "materialsreworked");

	/* Custom Witch */
	public static final RegistryObject<EntityType<CustomWitch>> CUSTOM_WITCH = ENTITIES.register("custom_witch",
		() -> EntityType.Builder.m_20704_(CustomWitch::new, MobCategory.MONSTER)
		.m_20699_(0.6F, 1.95F)
		.m_20712_("custom_witch"));
	
	/* Apparition Skeleton */
	public static final RegistryObject<EntityType<ApparitionSkeleton>> APPARITION = ENTITIES.register("apparition",
		() -> EntityType.Builder.m_20704_(ApparitionSkeleton::new, MobCategory.MONSTER)
		.m_20699_(0.7F, 2.4F)
		.m_20719_()
		.m_20712_("apparition"));

	/* Omen Golem */
	public static final RegistryObject<EntityType<OmenGolem>> OMEN_GOLEM = ENTITIES.register("omen_golem",
		() -> EntityType.Builder.m_20704_(OmenGolem::new, MobCategory.MONSTER)
		.m_20699_(1.4F, 2.7F)
		.m_20719_()
		.m_20712_("omen_golem"));

	/* Nightmare Creeper */
	public static final RegistryObject<EntityType<NightmareCreeper>> NIGHTMARE_CREEPER = ENTITIES.register("nightmare_creeper",
		() -> EntityType.Builder.m_20704_(NightmareCreeper::new, MobCategory.MONSTER)
		.m_20699_(0.6F, 1.7F)
		.m_20712_("nightmare_creeper"));

	/* Maremite */
	public static final RegistryObject<EntityType<Maremite>> MAREMITE = ENTITIES.register("maremite",
		() -> EntityType.Builder.m_20704_(Maremite::new, MobCategory.MONSTER)
		.m_20699_(0.4F, 0.3F)
		.m_20702_(8)
		.m_20712_("maremite"));

	/* Void */
	public static final RegistryObject<EntityType<Void>> VOID = ENTITIES.register("void",
		() -> EntityType.Builder.m_20704_(Void::new, MobCategory.MONSTER)
		.m_20699_(0.6F, 1.8F)
		.m_20719_()
		.m_20712_("void"));

	/* Void: Projectile */
	public static final RegistryObject<EntityType<VoidEncasingProjectile>> VOID_ENCASING_PROJECTILE = ENTITIES.register("void_encasing_projectile",
		() -> EntityType.Builder.<VoidEncasingProjectile>m_20704_((EntityType<VoidEncasingProjectile> entityType, Level level) -> new VoidEncasingProjectile(entityType, level), MobCategory.MISC)
		.m_20699_(0.5F, 0.5F)
		.m_20702_(4)
		.m_20717_(10)
		.m_20712_("void_encasing_projectile"));

	/* Veiler */
	public static final RegistryObject<EntityType<Veiler>> VEILER = ENTITIES.register("veiler",
		() -> EntityType.Builder.m_20704_(Veiler::new, MobCategory.MONSTER)
		.m_20699_(1.0F, 1.0F)
		.m_20719_()
		.m_20712_("veiler"));

	/* Veiler: Projectile */
	public static final RegistryObject<EntityType<VeilerProjectile>> VEILER_PROJECTILE = ENTITIES.register("veiler_projectile",
		() -> EntityType.Builder.<VeilerProjectile>m_20704_((EntityType<VeilerProjectile> entityType, Level level) -> new VeilerProjectile(entityType, level), MobCategory.MISC)
		.m_20699_(0.5F, 0.5F)
		.m_20702_(8)
		.m_20717_(10)
		.m_20712_("veiler_projectile"));

	/* Omen Watcher */
	public static final RegistryObject<EntityType<OmenWatcher>> OMEN_WATCHER = ENTITIES.register("omen_watcher",
		() -> EntityType.Builder.m_20704_(OmenWatcher::new, MobCategory.MONSTER)
		.m_20699_(0.6F, 1.95F)
		.m_20712_("omen_watcher"));

	/* Netherling Skeleton */
	public static final RegistryObject<EntityType<NetherlingSkeleton>> NETHERLING = ENTITIES.register("netherling",
		() -> EntityType.Builder.<NetherlingSkeleton>m_20704_((EntityType<NetherlingSkeleton> entityType, Level level) -> new NetherlingSkeleton(entityType, level), MobCategory.MONSTER)
		.m_20699_(0.6F, 1.95F)
		.m_20719_()
		.m_20712_("netherling"));

	/* OmenFireProjectile */
	public static final RegistryObject<EntityType<OmenFireProjectile>> OMEN_FIRE_PROJECTILE = ENTITIES.register("omen_fire_projectile",
		() -> EntityType.Builder.<OmenFireProjectile>m_20704_(OmenFireProjectile::new, MobCategory.MISC)
		.m_20699_(0.5F, 0.25F)
		.m_20702_(4)
		.m_20717_(10)
		.m_20712_("omen_fire_projectile"));

	/* OmenBottleProjectile */
	public static final RegistryObject<EntityType<OmenBottleProjectile>> OMEN_BOTTLE_PROJECTILE = ENTITIES.register("omen_bottle_projectile",
		() -> EntityType.Builder.<OmenBottleProjectile>m_20704_(OmenBottleProjectile::new, MobCategory.MISC)
		.m_20699_(0.25F, 0.25F)
		.m_20702_(4)
		.m_20717_(10)
		.m_20712_("omen_bottle_projectile"));

	/* Warpful Enderman */
	public static final RegistryObject<EntityType<WarpfulEnderman>> WARPFULMAN = ENTITIES.register("warpfulman",
		() -> EntityType.Builder.m_20704_(WarpfulEnderman::new, MobCategory.MONSTER)
		.m_20699_(0.6F, 2.0F)
		.m_20712_("warpfulman"));

	/* Glow Squid Ink Projectile */
	public static final RegistryObject<EntityType<GlowSquidInkProjectile>> GLOW_SQUID_INK_PROJECTILE = ENTITIES.register("glow_squid_ink_projectile",
		() -> EntityType.Builder.<GlowSquidInkProjectile>m_20704_(GlowSquidInkProjectile::new, MobCategory.MISC)
		.m_20699_(0.5F, 0.5F)
		.m_20702_(8)
		.m_20717_(1)
		.m_20712_("glow_squid_ink_projectile"));

	/**
	 * The factory ignores its entityType argument and always builds the entity through the
	 * constructor that takes a level and three coordinates, passing 0, 0, 0. The size is 0.25 by
	 * 0.25, and m_20702_ and m_20717_ are both 4, unlike the 4 or 8 and 10 or 1 used by the other
	 * MISC entries.
	 */
	public static final RegistryObject<EntityType<WarpedAstrolabeItem.WarpedAstrolabeEntity>> WARPED_ASTROLABE_ENTITY = ENTITIES.register("warped_astrolabe_entity",
		() -> EntityType.Builder.<WarpedAstrolabeItem.WarpedAstrolabeEntity>m_20704_(
				(EntityType<WarpedAstrolabeItem.WarpedAstrolabeEntity> entityType, Level level) ->
					new WarpedAstrolabeItem.WarpedAstrolabeEntity(level, 0, 0, 0), MobCategory.MISC)
			.m_20699_(0.25F, 0.25F)
			.m_20702_(4)
			.m_20717_(4)
			.m_20712_("warped_astrolabe_entity"));

	/* Crimson Slime */
	public static final RegistryObject<EntityType<CrimsonSlime>> CRIMSON_SLIME = ENTITIES.register("crimson_slime",
		() -> EntityType.Builder.m_20704_(CrimsonSlime::new, MobCategory.MONSTER)
			.m_20699_(2.04F, 2.04F)
			.m_20712_("crimson_slime"));

	/**
	 * Hands ENTITIES to the given bus so the queued suppliers run when that bus fires the registry
	 * event. Until this is called, none of the entries above exist, and their RegistryObjects
	 * cannot be read.
	 */
	public static void register(IEventBus eventBus) {
		ENTITIES.register(eventBus);
	}
}
