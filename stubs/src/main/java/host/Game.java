// Stand-in for Forge's mod loader and a single-player game: only what Materials Reworked uses.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeInternalHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The game as Forge runs it for one player: {@link #boot()} loads the mod once per JVM (both sides, as single
 * player has), starts the integrated server and the client; the other methods are what a player does.
 */
public class Game {
    /**
     * Every world made here starts from this one seed, whereas the game picks a random seed for a
     * new world unless one is given.
     */
    public static final long SEED = 20230612L;
    private static final ClassLoader LOADER = Game.class.getClassLoader();
    private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.sounds.SoundEvents", "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.entity.EntityType",
            "net.minecraft.core.particles.ParticleTypes"};
    private static String modId;
    private static Object mod;
    private static Game instance;

    public final Path worldDir;
    public MinecraftServer server;
    public final ClientSide client = new ClientSide();
    /** Each profession's trades per level (1-5) after VillagerTradesEvent. */
    public final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();
    final Map<UUID, String> names = new HashMap<>();

    public static IEventBus modBus() {
        return FMLJavaModLoadingContext.get().getModEventBus();
    }

    public static String modId() {
        return modId;
    }

    /** Loads the mod as Forge does: vanilla registries filled, the @Mod built, subscribers registered, RegisterEvents. */
    public static synchronized void loadMod() throws ReflectiveOperationException, IOException {
        if (mod != null) {
            return;
        }
        // Dist is fixed to CLIENT, so the subscribers registered below are only those whose value
        // lists CLIENT; Forge sets it from the launch, DEDICATED_SERVER on a dedicated server.
        FMLEnvironment.dist = Dist.CLIENT;
        for (String name : VANILLA) {
            Class.forName(name, true, LOADER);
        }
        URL toml = LOADER.getResource("META-INF/mods.toml");
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(read(toml), StandardCharsets.UTF_8));
        // Only the first modId in mods.toml is read, and only the @Mod class with that id is
        // built; Forge builds every mod the file lists.
        modId = m.find() ? m.group(1) : null;
        String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String file : list(new URL(root), "")) {
            if (!file.endsWith(".class") || file.contains("-info")) {
                continue;
            }
            Set<String> annotations = annotations(LOADER.getResourceAsStream(file));
            boolean isMod = annotations.contains("Lnet/minecraftforge/fml/common/Mod;");
            if (isMod || annotations.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                Class<?> c = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, LOADER);
                if (isMod && c.getAnnotation(Mod.class).value().equals(modId)) {
                    modClass = c;
                } else if (!isMod) {
                    subscribers.add(c);
                }
            }
        }
        MinecraftForge.EVENT_BUS.register(ForgeInternalHandler.class);
        mod = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if ((s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(FMLEnvironment.dist)) {
                s.bus().bus().get().register(c);
            }
        }
        // RegisterEvent goes out only for these registries, in this order; Forge posts it for
        // every registry, so registering into any other one sees no event here.
        for (ResourceKey<? extends Registry<?>> key : List.of(ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS,
                ForgeRegistries.Keys.MOB_EFFECTS, ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.POTIONS,
                ForgeRegistries.Keys.ENCHANTMENTS, ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
                ForgeRegistries.Keys.PARTICLE_TYPES, ForgeRegistries.Keys.FEATURES, Registries.f_279569_,
                ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)) {
            modBus().post(new RegisterEvent(key, modId));
        }
    }

    public static synchronized Game boot() {
        if (instance == null) {
            try {
                loadMod();
                instance = new Game();
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("The mod could not be loaded", e);
            }
        }
        return instance;
    }

    private Game() throws IOException {
        modBus().post(new RegisterCapabilitiesEvent());
        modBus().post(new EntityAttributeCreationEvent(DefaultAttributes.FORGE));
        Map<EntityType<?>, SpawnPlacementRegisterEvent.MergedSpawnPredicate<?>> placements = new LinkedHashMap<>();
        modBus().post(new SpawnPlacementRegisterEvent(placements));
        placements.forEach(Game::place);
        modBus().post(new FMLCommonSetupEvent());
        client.setup();
        // -Dworld=<dir> starts the game again on a world an earlier run saved
        worldDir = System.getProperty("world") != null ? Path.of(System.getProperty("world")) : Files.createTempDirectory("materialsreworked-world");
        readBlockTags();
        LootModifierManager.load();
        startServer();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        VillagerTrades.f_35627_.forEach((profession, byLevel) -> {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> lists = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) {
                VillagerTrades.ItemListing[] listings = byLevel.get(level);
                lists.put(level, new ArrayList<>(listings == null ? List.of() : Arrays.asList(listings)));
            }
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(lists, profession));
            trades.put(profession, lists);
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> void place(EntityType<?> type, SpawnPlacementRegisterEvent.MergedSpawnPredicate<?> p) {
        SpawnPlacementRegisterEvent.MergedSpawnPredicate<T> rule = (SpawnPlacementRegisterEvent.MergedSpawnPredicate<T>) p;
        SpawnPlacements.m_21754_((EntityType<T>) type, rule.placementType(), rule.heightmap(), rule.predicate());
    }

    /** data/ns/tags/blocks/path.json on the class path fill TagKey ns:path; "#ns:tag" entries take that tag's blocks. */
    private static void readBlockTags() throws IOException {
        Map<ResourceLocation, List<String>> files = new LinkedHashMap<>();
        Pattern tagFile = Pattern.compile("data/([^/]+)/tags/blocks/(.+)\\.json");
        for (URL url : java.util.Collections.list(LOADER.getResources("data"))) {
            for (String file : list(url, "data")) {
                Matcher m = tagFile.matcher(file);
                if (m.matches()) {
                    JsonObject json = JsonParser.parseString(new String(read(LOADER.getResource(file)), StandardCharsets.UTF_8)).getAsJsonObject();
                    List<String> values = files.computeIfAbsent(new ResourceLocation(m.group(1), m.group(2)), k -> new ArrayList<>());
                    json.getAsJsonArray("values").forEach(v -> values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString()));
                }
            }
        }
        files.keySet().forEach(id -> TagKey.m_203882_(Registries.f_256747_, id).values.addAll(blocks(files, id, new HashSet<>())));
    }

    private static Set<Block> blocks(Map<ResourceLocation, List<String>> files, ResourceLocation id, Set<ResourceLocation> seen) {
        Set<Block> out = new HashSet<>();
        if (seen.add(id)) {
            // Object entries give only their id, so their required flag is not read, and ids of
            // blocks that are not registered are skipped silently; vanilla tag loading fails a tag
            // whose required entry is missing.
            for (String v : files.getOrDefault(id, List.of())) {
                if (v.startsWith("#")) {
                    out.addAll(blocks(files, new ResourceLocation(v.substring(1)), seen));
                } else if (ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(v))) {
                    out.add(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(v)));
                }
            }
        }
        return out;
    }

    /** The integrated server on worldDir: its levels read their saved data back, then LevelEvent.Load for each. */
    private void startServer() {
        server = new MinecraftServer(worldDir.toFile(), SEED);
        for (ServerLevel level : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
    }

    public ServerPlayer login(String name) {
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        names.put(player.m_20148_(), name);
        // Without a saved file the player stands at this fixed spot, not at the level's world
        // spawn as in the game.
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        File saved = playerFile(player.m_20148_());
        if (saved.exists()) { // back as saved, dead or alive, with Forge's persistent data
            try {
                player.m_20258_(NbtIo.m_128937_(saved));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Game ticks: the server's (levels, entities, players), then the client's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.m_5705_(() -> true);
            client.tick(this);
        }
    }

    public List<ServerPlayer> players() {
        return server.m_6846_().m_11314_();
    }

    /** Item use as the game does it: Item.use, the result into the hand, then held until done or holdTicks pass. */
    public InteractionResult use(Player player, InteractionHand hand, int holdTicks) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41682_(player.m_9236_(), player, hand);
        if (result.m_19095_() != stack || result.m_19095_().m_41619_()) {
            player.m_21008_(hand, result.m_19095_().m_41619_() ? ItemStack.f_41583_ : result.m_19095_());
        }
        for (int held = 0; player.m_6117_() && held < holdTicks; held++) {
            tick(1);
        }
        if (player.m_6117_()) {
            player.m_21253_();
        }
        return result.m_19089_();
    }

    public InteractionResult use(Player player, InteractionHand hand) {
        return use(player, hand, 72000);
    }

    /** Player.attack: the target hurt by the player for its attack damage, the held item's hurtEnemy on a hit. */
    public boolean attack(Player player, Entity target) {
        // Damage is only the attack damage attribute, with no enchantment bonus, critical hit,
        // sweep or knockback, and no AttackEntityEvent is posted first, unlike Player.attack in
        // the game.
        float damage = (float) player.m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
        if (hit && target instanceof LivingEntity living) {
            player.m_21205_().m_41640_(living, player);
        }
        player.m_36334_();
        return hit;
    }

    /** Right click on a block: RightClickBlock (cancelled: FAIL), then the held item's useOn. */
    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit))) {
            return InteractionResult.FAIL;
        }
        // The block's own use is never called and RightClickBlock's useBlock and useItem results
        // are not read; in the game a click by a player who is not sneaking goes to the block
        // first, and the item's useOn runs only if the block does not consume it.
        return player.m_21120_(hand).m_41661_(new UseOnContext(player, hand, hit));
    }

    /** Opening a container block: RightClickBlock, then its loot table (if any) is rolled into it. Null if refused. */
    public RandomizableContainerBlockEntity openChest(Player player, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit))) {
            return null;
        }
        if (player.m_9236_().m_7702_(pos) instanceof RandomizableContainerBlockEntity chest) {
            chest.m_59640_(player);
            return chest;
        }
        return null;
    }

    /**
     * Mining a block: LeftClickBlock START (cancelled: stop, false), BreakEvent, the block removed, the tool used, and
     * its drops when the tool can harvest it.
     */
    public boolean breakBlock(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP,
                PlayerInteractEvent.LeftClickBlock.Action.START))) {
            return false;
        }
        state = level.m_8055_(pos);
        if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        ItemStack tool = player.m_21205_();
        ItemStack toolBefore = tool.m_41777_();
        boolean canHarvest = !state.m_60834_() || tool.m_41735_(state);
        // The block is set to air directly, so the block's own player-destroy hooks do not run and
        // no experience drops, whereas the game pops the experience amount carried by BreakEvent.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (!player.m_7500_()) {
            tool.m_41686_(level, state, pos, player);
            if (canHarvest) {
                state.m_60734_().m_6240_(level, player, pos, state, blockEntity, toolBefore);
            }
        }
        return true;
    }

    /** Taking a crafting result: onCraftedBy, ItemCraftedEvent, then into the inventory. */
    public ItemStack craft(Player player, ItemStack result) {
        result.m_41678_(player.m_9236_(), player, result.m_41613_());
        // ItemCraftedEvent gets an empty nine-slot container, not the crafting grid the game
        // passes, so a handler reading the inputs finds nothing.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, new SimpleContainer(9)));
        player.m_150109_().m_36054_(result.m_41777_());
        return result;
    }

    /**
     * The anvil: AnvilUpdateEvent decides the result (the stand-in has no vanilla repair); taking it costs its levels,
     * uses the inputs (materialCost of the right one, all of it when 0) and fires AnvilRepairEvent. EMPTY if none.
     */
    public ItemStack anvil(Player player, ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, name, 0, player);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getOutput().m_41619_()
                || !player.m_7500_() && player.f_36078_ < event.getCost()) {
            return ItemStack.f_41583_;
        }
        ItemStack output = event.getOutput().m_41777_();
        if (!player.m_7500_()) {
            player.m_6749_(-event.getCost());
        }
        // AnvilRepairEvent's break chance is not read and the anvil block is never damaged, unlike
        // the anvil menu, which may wear the anvil down after a use.
        MinecraftForge.EVENT_BUS.post(new AnvilRepairEvent(player, left.m_41777_(), right.m_41777_(), output));
        left.m_41764_(0);
        right.m_41774_(event.getMaterialCost() > 0 ? event.getMaterialCost() : right.m_41613_());
        player.m_150109_().m_36054_(output.m_41777_());
        return output;
    }

    /** The enchanting table's three offers for this stack with this many bookshelves, each through EnchantmentLevelSetEvent. */
    public int[] enchantingLevels(Player player, BlockPos pos, ItemStack stack, int bookshelves) {
        int power = Math.min(bookshelves, 15);
        // The cost formula matches vanilla's, but vanilla draws from a random seeded with the
        // player's enchantment seed, while this draws from the player's own random, so offers
        // differ between runs.
        int base = 1 + player.m_217043_().m_188503_(8) + power / 2 + player.m_217043_().m_188503_(power + 1);
        int[] levels = {Math.max(base / 3, 1), base * 2 / 3 + 1, Math.max(base, power * 2)};
        for (int row = 0; row < 3; row++) {
            int level = stack.m_41792_() ? levels[row] : 0;
            EnchantmentLevelSetEvent event = new EnchantmentLevelSetEvent(player.m_9236_(), pos, row, power, stack, level);
            MinecraftForge.EVENT_BUS.post(event);
            // No row is set to 0 when its level after the event is below row + 1, which the
            // enchanting menu does in the game.
            levels[row] = event.getEnchantLevel();
        }
        return levels;
    }

    /**
     * A catch: the category picked by vanilla's weights (fish 85, junk 10, treasure 5) from the level's random, then
     * minecraft:gameplay/fishing/(fish, junk or treasure) rolled at the player with the held rod; the loot into the inventory.
     */
    public List<ItemStack> fish(Player player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The category ignores the player's luck and Luck of the Sea, which in the game shift the
        // pool weights through their quality; no ItemFishedEvent is posted, no experience orb
        // appears and the rod takes no damage.
        int pick = level.f_46441_.m_188503_(100);
        String category = pick < 85 ? "fish" : pick < 95 ? "junk" : "treasure";
        LootParams params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287286_(LootContextParams.f_81463_, player.m_21205_()).m_287286_(LootContextParams.f_81455_, player)
                .m_287235_(LootContextParamSets.f_81414_);
        List<ItemStack> loot = server.m_278653_().m_278676_(new ResourceLocation("gameplay/fishing/" + category)).m_287195_(params);
        loot.forEach(stack -> player.m_150109_().m_36054_(stack.m_41777_()));
        return loot;
    }

    /** Touching an item (ItemPickupEvent with what was taken) or an experience orb. */
    public boolean pickUp(Player player, Entity entity) {
        if (entity instanceof ExperienceOrb orb) {
            orb.m_6123_(player);
            return true;
        }
        if (!(entity instanceof ItemEntity item) || item.m_32063_() || item.m_213877_()) {
            return false;
        }
        ItemStack stack = item.m_32055_();
        ItemStack taken = stack.m_41777_();
        int before = stack.m_41613_();
        // Items go straight into the inventory with no EntityItemPickupEvent posted first, which
        // Forge fires before taking and which a handler can use to stop the pickup.
        player.m_150109_().m_36054_(stack);
        taken.m_41764_(before - stack.m_41613_());
        if (taken.m_41619_()) {
            return false;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, item, taken));
        if (stack.m_41619_()) {
            item.m_146870_();
        }
        return true;
    }

    /** As /kill does to a living target. */
    public void kill(LivingEntity target) {
        target.m_6074_();
    }

    /** As /summon: the entity made, a mob finalized (MobSpawnEvent.FinalizeSpawn first), then added. Null if refused. */
    public <T extends Entity> T summon(EntityType<T> type, ServerLevel level, double x, double y, double z) {
        return spawn(type, level, x, y, z, MobSpawnType.COMMAND);
    }

    /** A natural spawn: the placement rules and the mob's own spawn rules, then as summon. Null if refused. */
    public <T extends Entity> T spawnNaturally(EntityType<T> type, ServerLevel level, BlockPos pos) {
        if (!SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.m_213780_())) {
            return null;
        }
        return spawn(type, level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, MobSpawnType.NATURAL);
    }

    private <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double y, double z, MobSpawnType reason) {
        T entity = type.m_20615_(level);
        if (entity == null) {
            return null;
        }
        entity.m_7678_(x, y, z, level.m_213780_().m_188501_() * 360, 0);
        if (entity instanceof Mob mob) {
            // Natural spawns check only the mob's own spawn rules here, with no
            // MobSpawnEvent.PositionCheck and no obstruction check, both of which the game's
            // natural spawner runs.
            if (reason == MobSpawnType.NATURAL && !mob.m_5545_(level, reason)) {
                return null;
            }
            if (!MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level, x, y, z, level.m_6436_(mob.m_20183_()), reason))) {
                mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, null);
            }
        }
        return level.m_7967_(entity) ? entity : null;
    }

    /** Respawn after death: a new player with the same UUID at the world spawn takes what survives from the old one. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, old.m_20148_(), names.get(old.m_20148_()));
        player.m_9015_(old, false);
        old.m_146870_();
        // Respawn always lands at this fixed spot; the game uses the player's respawn point or the
        // world spawn.
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    /** LevelEvent.Save for each level, then its saved data written to worldDir; each player to playerdata/<uuid>.dat. */
    public void saveAll() {
        for (ServerLevel level : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(level));
            level.m_8895_().m_78151_();
        }
        for (ServerPlayer p : players()) {
            try {
                NbtIo.m_128944_(p.m_20240_(new CompoundTag()), playerFile(p.m_20148_()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private File playerFile(UUID uuid) {
        return worldDir.resolve("playerdata/" + uuid + ".dat").toFile();
    }

    /**
     * Saves, then a fresh server on the same world reads the levels back (LevelEvent.Load); players move over, and each
     * other entity is saved and loaded back with its chunk as a new entity of its type (new id, same UUID) into the new
     * level of its dimension.
     */
    public void reloadLevels() {
        saveAll();
        List<ServerPlayer> players = players();
        MinecraftServer old = server;
        startServer();
        for (ServerLevel level : old.m_129785_()) {
            ServerLevel to = server.m_129880_(level.m_46472_());
            for (Entity e : level.m_8583_()) {
                if (!(e instanceof Player) && !e.m_213877_()) {
                    Entity loaded = e.m_6095_().m_20615_(to);
                    loaded.m_20258_(e.m_20240_(new CompoundTag()));
                    to.addLoaded(loaded);
                }
            }
        }
        for (ServerPlayer p : players) {
            p.m_8999_(server.m_129880_(p.m_9236_().m_46472_()), p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_());
        }
    }

    static byte[] read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    /** Resource names under prefix ("" = all) in the class path root (sorted, so runs agree) or jar that url (the prefix's own URL) is in. */
    static List<String> list(URL url, String prefix) throws IOException {
        if (url.getProtocol().equals("jar")) {
            JarURLConnection jar = (JarURLConnection) url.openConnection();
            return jar.getJarFile().stream().map(e -> e.getName()).filter(n -> n.startsWith(prefix) && !n.endsWith("/")).toList();
        }
        try {
            Path dir = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                return files.filter(Files::isRegularFile)
                        .map(p -> (prefix.isEmpty() ? "" : prefix + "/") + dir.relativize(p).toString().replace('\\', '/')).sorted().toList();
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static Set<String> annotations(InputStream in) throws IOException {
        Set<String> found = new HashSet<>();
        try (in) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    found.add(descriptor);
                    return null;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
        return found;
    }
}
