package net.garravio.materialsreworked.data;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.item.ItemModifier;

public class LanguageGenerator extends LanguageProvider {
    public LanguageGenerator(PackOutput output, String locale) {
        super(output, "materialsreworked", locale);
    }

    @Override
    protected void addTranslations() {
        add((Item) ItemModifier.PIECE_XP_ITEM.get(), "Common Soul Flame");
        add((Item) ItemModifier.CLUMP_XP_ITEM.get(), "Rare Soul Flame");
        add((Item) ItemModifier.ABNORMAL_XP_ITEM.get(), "Abnormal Soul Flame");
        add((Item) ItemModifier.DREGWARP_INGOT.get(), "Ammolite Chunk");
        add((Item) ItemModifier.NIGHTMARE_ROCK.get(), "Nightmare Rock");
        add((Item) ItemModifier.DREADMIRE_INGOT.get(), "Dreadmire Ingot");
        add((Item) ItemModifier.DREAD_EYE.get(), "Dendritic Eye of Erraticus");
        add((Item) ItemModifier.PETRIFIED_DROP.get(), "Petrified Drop  of Blessings");

        add((Item) ItemModifier.DREADMIRE_PICKAXE.get(), "Dreadmire Pickaxe");
        add((Item) ItemModifier.DREADMIRE_AXE.get(), "Dreadmire Axe");
        add((Item) ItemModifier.DREADMIRE_SWORD.get(), "Dreadmire Sword");
        add((Item) ItemModifier.DREADMIRE_BOOTS.get(), "Dreadmire Boots");
        add((Item) ItemModifier.DREADMIRE_LEGGINGS.get(), "Dreadmire Leggings");
        add((Item) ItemModifier.DREADMIRE_CHESTPLATE.get(), "Dreadmire Chestplate");
        add((Item) ItemModifier.DREADMIRE_HELMET.get(), "Dreadmire Helmet");
        add((Item) ItemModifier.RAW_DREADMIRE.get(), "Dendritic Dreadmire");

        add((Item) ItemModifier.COMMON_BUNDLE.get(), "Common Book Bundle");
        add((Item) ItemModifier.RARE_BUNDLE.get(), "Rare Book Bundle");
        add((Item) ItemModifier.EPIC_BUNDLE.get(), "Epic Book Bundle");
        add((Item) ItemModifier.REVOCANS_COMMON_CHALICE.get(), "Common Phantasm Chalice");
        add((Item) ItemModifier.REVOCANS_RARE_CHALICE.get(), "Rare Phantasm Chalice");
        add((Item) ItemModifier.REVOCANS_EPIC_CHALICE.get(), "Epic Phantasm Chalice");

        add((Item) ItemModifier.COMMON_CHALICE.get(), "Common Copper Chalice");
        add((Item) ItemModifier.RARE_CHALICE.get(), "Rare Gold Chalice");
        add((Item) ItemModifier.EPIC_CHALICE.get(), "Epic Nightmare Chalice");
        add((Item) ItemModifier.FUSILIS_ITEM.get(), "Nightmare Fusilis");

        add((Item) ItemModifier.UNCANNY_PEARL.get(), "Uncanny Pearl");

        add((Item) ItemModifier.TOOLS_COMMON_BUNDLE.get(), "Common Tools Book Bundle");
        add((Item) ItemModifier.ARMOR_COMMON_BUNDLE.get(), "Armor Book Bundle");
        add((Item) ItemModifier.WILD_BUNDLE.get(), "Wild Book Bundle");

        add((Item) ItemModifier.SOUL_HORN.get(), "Horn of Souls");
        add((Item) ItemModifier.EMBER_EGG.get(), "Netherling's Presence");
        add((Item) ItemModifier.PHANTASM_EYE.get(), "Eye Of Phantasms");
        add((Item) ItemModifier.PHANTASM_BOTTLE.get(), "Bottle Of Phantasms");
        add((Item) ItemModifier.PHANTASM_TOTEM.get(), "Totem Of Phantasms");
        add((Item) ItemModifier.NYLIUM_FLESH_ITEM.get(), "Crimson Fungi Flesh");
        add((Item) ItemModifier.CRIMSON_ORE_ITEM.get(), "Crimson Spore Ore");
        add((Item) ItemModifier.WARPED_ORE_ITEM.get(), "Warped Fragment Ore");

        add((Block) ModBlocks.STATUS_CORE_BLOCK.get(), "Binding Reactor Core");

        add("entity.materialsreworked.custom_witch", "Witch");
        add("entity.materialsreworked.apparition", "Apparition");
        add("entity.materialsreworked.netherling", "Netherling");
        add("entity.materialsreworked.warpfulman", "Warpfulman");
        add("entity.materialsreworked.crimson_slime", "Crimson Slime");
        add("entity.materialsreworked.omen_golem", "Omen Golem");
        add("entity.materialsreworked.maremite", "Maremite");
        add("entity.materialsreworked.nightmare_creeper", "Nightmare Creeper");
        add("death.attack.mob.materialsreworked.custom_witch", "%1$s was cursed to death by a Witch");
        add("death.attack.mob.materialsreworked.custom_witch.player", "%1$s was cursed to death by a  Witch while fighting %2$s");
        add("death.attack.mob.materialsreworked.apparition", "%1$s's essence was devoured by an Apparition");
        add("death.attack.mob.materialsreworked.apparition.player", "%1$s's soul was drawn by an Apparition while fighting %2$s");
        add("death.attack.mob.materialsreworked.netherling", "%1$s was shred to parts by a Netherling");
        add("death.attack.mob.materialsreworked.netherling.player", "%1$s was incinerated by a Netherling while fighting %2$s");
        add("death.attack.mob.materialsreworked.crimson_slime", "%1$s was obliterated by a Crimson Slime");
        add("death.attack.mob.materialsreworked.crimson_slime.player", "%1$s was devoured by a Crimson Slime while fighting %2$s");
        add("death.attack.mob.materialsreworked.warpfulman", "%1$s was warped out of existence");
        add("death.attack.mob.materialsreworked.warpfulman.player", "%1$s was warped apart while fighting %2$s");
        add("entity.materialsreworked.omen_golem.spawn_warning", "You sense some bad omen take shape nearby...");
        add("death.attack.mob.materialsreworked.omen_golem", "%1$s was engulfed by an Omen Golem");
        add("death.attack.mob.materialsreworked.omen_golem.player", "%1$s was engulfed by an Omen Golem while fighting %2$s");
        add("death.attack.indirectMagic.omen_golem", "%1$s was consumed by an Omen Golem's smoke");

        add("death.attack.indirectMagic", "%1$s was killed by magic");
        add("death.attack.indirectMagic.player", "%1$s was killed by %2$s using magic");
        add("death.attack.mob.materialsreworked.maremite", "%1$s was consumed by a parasitic Maremite");
        add("death.attack.mob.materialsreworked.maremite.player", "%1$s was consumed by a parasitic Maremite while fighting %2$s");
        add("death.attack.mob.materialsreworked.nightmare_creeper", "%1$s was torn apart by a Nightmare Creeper's explosion");
        add("death.attack.mob.materialsreworked.nightmare_creeper.player", "%1$s was torn apart by a Nightmare Creeper while fighting %2$s");
        add("death.attack.mob.materialsreworked.nightmare_minion", "%1$s was slain by a nightmare-empowered monster");
        add("death.attack.mob.materialsreworked.nightmare_minion.player", "%1$s was slain by a nightmare-empowered monster while fighting %2$s");

        add((Block) ModBlocks.HEALTH_ORE.get(), "Fossilized Block of Health");
        add((Block) ModBlocks.WARP_LODE_ORE_BLOCK.get(), "Celestial Ammolite");
        add((Block) ModBlocks.SOUL_GLASS_BLOCK.get(), "Soul Glass");
        add((Block) ModBlocks.DREAD_STONE_BLOCK.get(), "Dread Stone");
        add((Block) ModBlocks.WARP_LODE_BLOCK.get(), "Petrified Warp Lode");
        add((Block) ModBlocks.DREG_WARP_BLOCK.get(), "Dregwarp");
        add((Block) ModBlocks.WARP_BRICK.get(), "Warped Brick");
        add((Block) ModBlocks.CHISELED_WARP_BRICK.get(), "Chiseled Warped Brick");
        add((Block) ModBlocks.GREATER_WARP_BRICK.get(), "Greater Warped Brick");


        add((Item) ItemModifier.WARPED_ASTROLABE.get(), "Warped Astrolabe");
        add((Item) ItemModifier.WARPED_PEARL.get(), "Warped Pearl");

        add((Item) ItemModifier.RAW_HEALTH_ITEM.get(), "Chunk of Raw Health");

        add((Item) ItemModifier.GREAT_HEALTH_RUNE.get(), "Great Rune of Health");
        add((Item) ItemModifier.SMALL_HEALTH_RUNE.get(), "Simple Rune of Health");
        add((Item) ItemModifier.SPROUT_ARROW.get(), "Sprout Crimson Arrow");
        add((Item) ItemModifier.WARPED_ARROW.get(), "Warped Fragment Arrow");
        add((Item) ItemModifier.REMEMBRANCE_RUNE.get(), "Rune of Remembrance");
        add((Item) ItemModifier.HIDE_RUNE.get(), "Rune of Temporality");

        add((Item) ItemModifier.MEMENTO_PENDANT.get(), "Pendant of Memento");
        add((Item) ItemModifier.ANCIENT_HEIRLOOM.get(), "Relic of the Great Ones");

        add((Item) ItemModifier.WARPED_BUNDLE.get(), "Warped Tunneling Bundle");
        add((Item) ItemModifier.CRIMSON_BRAWN_RUNE.get(), "Rune of Crimson Brawn");

        add((Item) ItemModifier.AWAKENING_RUNE.get(), "Rune of Unbinding");

        add((Block) ModBlocks.RESIN_ROOT_BLOCK.get(), "Crimson Overgrowth");
    }
}
