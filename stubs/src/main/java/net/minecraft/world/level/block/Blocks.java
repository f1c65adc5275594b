// Stand-in for Minecraft's Blocks: only what Materials Reworked uses.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/** Vanilla blocks the mod (or the world) uses, registered under their vanilla names. */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1, 3600000)));
    public static final Block f_50069_ = register("stone", new Block(tool(1.5F, 6)));
    public static final Block f_50058_ = register("glass", new HalfTransparentBlock(Properties.m_284310_().m_60978_(0.3F).m_60955_()));
    /**
     * Water and lava are plain blocks here with a single state, where Minecraft gives liquids a
     * level property.
     */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().liquid().m_60978_(100)));
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().liquid().m_60978_(100).m_60953_(s -> 15)));
    public static final Block f_50080_ = register("obsidian", new Block(tool(50, 1200)));
    public static final Block f_50083_ = register("fire", new Block(plant().m_60953_(s -> 15)));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F).m_60955_(), () -> BlockEntityType.f_58918_));
    public static final Block f_50090_ = register("diamond_block", new Block(tool(5, 6)));
    public static final Block f_50127_ = register("snow_block", new Block(tool(0.2F, 0.2F)));
    public static final Block f_50134_ = register("netherrack", new Block(tool(0.4F, 0.4F)));
    public static final Block f_50137_ = register("basalt", new Block(tool(1.25F, 4.2F)));
    public static final Block f_50180_ = register("brown_mushroom_block", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50181_ = register("red_mushroom_block", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50259_ = register("end_stone", new Block(tool(3, 9)));
    public static final Block f_50331_ = register("nether_quartz_ore", new Block(tool(3, 3).m_60918_(SoundType.f_56723_)));
    public static final Block f_50386_ = register("sea_lantern", new Block(Properties.m_284310_().m_60978_(0.3F).m_60953_(s -> 15)));
    public static final Block f_50450_ = register("magma_block", new Block(tool(0.5F, 0.5F).m_60953_(s -> 3)));
    public static final Block f_50451_ = register("nether_wart_block", new Block(Properties.m_284310_().m_60978_(1)));
    public static final Block f_50568_ = register("blue_ice", new Block(Properties.m_284310_().m_60978_(2.8F)));
    public static final Block f_50654_ = register("crimson_roots", new Block(plant()));
    /**
     * Stems and hyphae here have no axis property and so one state each, unlike Minecraft's pillar
     * blocks.
     */
    public static final Block f_50686_ = register("warped_stem", new Block(Properties.m_284310_().m_60978_(2)));
    public static final Block f_50690_ = register("warped_nylium", new Block(tool(0.4F, 0.4F)));
    public static final Block f_50691_ = register("warped_fungus", new Block(plant()));
    public static final Block f_50692_ = register("warped_wart_block", new Block(Properties.m_284310_().m_60978_(1)));
    public static final Block f_50693_ = register("warped_roots", new Block(plant()));
    public static final Block f_50694_ = register("nether_sprouts", new Block(plant()));
    public static final Block f_50695_ = register("crimson_stem", new Block(Properties.m_284310_().m_60978_(2)));
    public static final Block f_50697_ = register("crimson_hyphae", new Block(Properties.m_284310_().m_60978_(2)));
    public static final Block f_50699_ = register("crimson_nylium", new Block(tool(0.4F, 0.4F)));
    public static final Block f_50701_ = register("shroomlight", new Block(Properties.m_284310_().m_60978_(1).m_60953_(s -> 15)));
    public static final Block f_50721_ = register("netherite_block", new Block(tool(50, 1200)));
    public static final Block f_50722_ = register("ancient_debris", new Block(tool(30, 1200)));
    public static final Block f_50723_ = register("crying_obsidian", new Block(tool(50, 1200).m_60953_(s -> 10)));
    /**
     * The respawn anchor here has no charge property and gives no light, while Minecraft's lights
     * up with its charge.
     */
    public static final Block f_50724_ = register("respawn_anchor", new Block(tool(50, 1200)));
    public static final Block f_50730_ = register("blackstone", new Block(tool(1.5F, 6)));
    public static final Block f_152537_ = register("dripstone_block", new Block(tool(1.5F, 1)));
    public static final Block f_152550_ = register("deepslate", new Block(tool(3, 6)));

    static {
        // Tags hold only these fixed lists here; Minecraft fills them from data packs.
        tag(BlockTags.f_13106_, f_50695_, f_50697_, f_50686_);
        tag(BlockTags.f_144280_, f_50695_, f_50697_, f_50686_, f_50087_, f_50180_, f_50181_);
        tag(BlockTags.f_144282_, f_50069_, f_50080_, f_50723_, f_50134_, f_50137_, f_50730_, f_50090_, f_50331_, f_50450_,
                f_50722_, f_50721_, f_50724_, f_152537_, f_152550_, f_50259_, f_50690_, f_50699_, f_50568_);
        tag(BlockTags.f_144284_, f_50080_, f_50723_, f_50722_, f_50721_, f_50724_);
        tag(BlockTags.f_144285_, f_50090_);
        tag(BlockTags.f_13069_, f_50752_, f_50080_, f_50723_, f_50724_, f_50259_);
        BlockEntityType<?> chest = BlockEntityType.f_58918_; // loads (and registers) the chest's block entity type
    }

    private static Properties tool(float destroyTime, float resistance) {
        return Properties.m_284310_().m_60913_(destroyTime, resistance).m_60999_();
    }

    private static Properties plant() { return Properties.m_284310_().m_60910_().replaceable(); }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }

    private static void tag(TagKey<Block> tag, Block... blocks) { tag.values.addAll(List.of(blocks)); }
}
