/*
 * Writes the mod's language file for one locale. Items and blocks are named through their registry
 * objects, and entities, death messages and one warning message are named through literal keys.
 * Everything is gathered in a single addTranslations pass that the data generator calls once per
 * provider instance.
 */
package net.garravio.materialsreworked.data;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.item.ItemModifier;

public class LanguageGenerator extends LanguageProvider {
    /**
     * The caller picks the locale, but the strings below are English whatever it is, so
     * registering this for a second locale writes the same English text into that locale's file.
     */
    public LanguageGenerator(PackOutput output, String locale) {
        super(output, "materialsreworked", locale);
    }

    @Override
    protected void addTranslations() {
        add(ItemModifier.PIECE_XP_ITEM.get(), "Common Soul Flame");
        add(ItemModifier.CLUMP_XP_ITEM.get(), "Rare Soul Flame");
        add(ItemModifier.ABNORMAL_XP_ITEM.get(), "Abnormal Soul Flame");
        add(ItemModifier.DREGWARP_INGOT.get(), "Ammolite Chunk");
        add(ItemModifier.NIGHTMARE_ROCK.get(), "Nightmare Rock");
        add(ItemModifier.DREADMIRE_INGOT.get(), "Dreadmire Ingot");
        add(ItemModifier.DREAD_EYE.get(), "Dendritic Eye of Erraticus");
        add(ItemModifier.PETRIFIED_DROP.get(), "Petrified Drop  of Blessings");

        add(ItemModifier.DREADMIRE_PICKAXE.get(), "Dreadmire Pickaxe");
        add(ItemModifier.DREADMIRE_AXE.get(), "Dreadmire Axe");
        add(ItemModifier.DREADMIRE_SWORD.get(), "Dreadmire Sword");
        add(ItemModifier.DREADMIRE_BOOTS.get(), "Dreadmire Boots");
        add(ItemModifier.DREADMIRE_LEGGINGS.get(), "Dreadmire Leggings");
        add(ItemModifier.DREADMIRE_CHESTPLATE.get(), "Dreadmire Chestplate");
        add(ItemModifier.DREADMIRE_HELMET.get(), "Dreadmire Helmet");
        add(ItemModifier.RAW_DREADMIRE.get(), "Dendritic Dreadmire");

        add(ItemModifier.COMMON_BUNDLE.get(), "Common Book Bundle");
        add(ItemModifier.RARE_BUNDLE.get(), "Rare Book Bundle");
        add(ItemModifier.EPIC_BUNDLE.get(), "Epic Book Bundle");
        add(ItemModifier.REVOCANS_COMMON_CHALICE.get(), "Common Phantasm Chalice");
        add(ItemModifier.REVOCANS_RARE_CHALICE.get(), "Rare Phantasm Chalice");
        add(ItemModifier.REVOCANS_EPIC_CHALICE.get(), "Epic Phantasm Chalice");

        add(ItemModifier.COMMON_CHALICE.get(), "Common Copper Chalice");
        add(ItemModifier.RARE_CHALICE.get(), "Rare Gold Chalice");
        add(ItemModifier.EPIC_CHALICE.get(), "Epic Nightmare Chalice");
        add(ItemModifier.FUSILIS_ITEM.get(), "Nightmare Fusilis");

        add(ItemModifier.UNCANNY_PEARL.get(), "Uncanny Pearl");

        add(ItemModifier.TOOLS_COMMON_BUNDLE.get(), "Common Tools Book Bundle");
        add(ItemModifier.ARMOR_COMMON_BUNDLE.get(), "Armor Book Bundle");
        add(ItemModifier.WILD_BUNDLE.get(), "Wild Book Bundle");

        add(ItemModifier.SOUL_HORN.get(), "Horn of Souls");
        add(ItemModifier.EMBER_EGG.get(), "Netherling's Presence");
        add(ItemModifier.PHANTASM_EYE.get(), "Eye Of Phantasms");
        add(ItemModifier.PHANTASM_BOTTLE.get(), "Bottle Of Phantasms");
        add(ItemModifier.PHANTASM_TOTEM.get(), "Totem Of Phantasms");
        add(ItemModifier.NYLIUM_FLESH_ITEM.get(), "Crimson Fungi Flesh");
        add(ItemModifier.CRIMSON_ORE_ITEM.get(), "Crimson Spore Ore");
        add(ItemModifier.WARPED_ORE_ITEM.get(), "Warped Fragment Ore");

        add(ModBlocks.STATUS_CORE_BLOCK.get(), "Binding Reactor Core");

        // Entity names follow the pattern entity.<modid>.<entity id>, and the suffix must match
        // the registered entity type name or the game shows the raw key instead of the name.
        add("entity.materialsreworked.custom_witch", "Witch");
        add("entity.materialsreworked.apparition", "Apparition");
        add("entity.materialsreworked.netherling", "Netherling");
        add("entity.materialsreworked.warpfulman", "Warpfulman");
        add("entity.materialsreworked.crimson_slime", "Crimson Slime");
        add("entity.materialsreworked.omen_golem", "Omen Golem");
        add("entity.materialsreworked.maremite", "Maremite");
        add("entity.materialsreworked.nightmare_creeper", "Nightmare Creeper");
        // In death messages %1$s is the victim's name. The .player variant is the one used when
        // some other entity gets kill credit, and it adds %2$s for that entity's name, as in
        // "Steve was cursed to death by a  Witch while fighting Alex".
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
        // This is a plain message key, not an entity name, even though it has the entity prefix;
        // any code that shows the warning must look it up by this exact string.
        add("entity.materialsreworked.omen_golem.spawn_warning", "You sense some bad omen take shape nearby...");
        add("death.attack.mob.materialsreworked.omen_golem", "%1$s was engulfed by an Omen Golem");
        add("death.attack.mob.materialsreworked.omen_golem.player", "%1$s was engulfed by an Omen Golem while fighting %2$s");
        add("death.attack.indirectMagic.omen_golem", "%1$s was consumed by an Omen Golem's smoke");

        // These two keys have no mod namespace, so they are the vanilla keys for magic deaths, and
        // their text is supplied from this mod's language file.
        add("death.attack.indirectMagic", "%1$s was killed by magic");
        add("death.attack.indirectMagic.player", "%1$s was killed by %2$s using magic");
        add("death.attack.mob.materialsreworked.maremite", "%1$s was consumed by a parasitic Maremite");
        add("death.attack.mob.materialsreworked.maremite.player", "%1$s was consumed by a parasitic Maremite while fighting %2$s");
        add("death.attack.mob.materialsreworked.nightmare_creeper", "%1$s was torn apart by a Nightmare Creeper's explosion");
        add("death.attack.mob.materialsreworked.nightmare_creeper.player", "%1$s was torn apart by a Nightmare Creeper while fighting %2$s");
        add("death.attack.mob.materialsreworked.nightmare_minion", "%1$s was slain by a nightmare-empowered monster");
        add("death.attack.mob.materialsreworked.nightmare_minion.player", "%1$s was slain by a nightmare-empowered monster while fighting %2$s");

        // A BlockItem takes its description id from its block, so naming a block here also names
        // the item that places it in inventories and tooltips.
        add(ModBlocks.HEALTH_ORE.get(), "Fossilized Block of Health");
        add(ModBlocks.WARP_LODE_ORE_BLOCK.get(), "Celestial Ammolite");
        add(ModBlocks.SOUL_GLASS_BLOCK.get(), "Soul Glass");
        add(ModBlocks.DREAD_STONE_BLOCK.get(), "Dread Stone");
        add(ModBlocks.WARP_LODE_BLOCK.get(), "Petrified Warp Lode");
        add(ModBlocks.DREG_WARP_BLOCK.get(), "Dregwarp");
        add(ModBlocks.WARP_BRICK.get(), "Warped Brick");
        add(ModBlocks.CHISELED_WARP_BRICK.get(), "Chiseled Warped Brick");
        add(ModBlocks.GREATER_WARP_BRICK.get(), "Greater Warped Brick");


        // Translations are not tied to the order of registration, so later additions can go
        // anywhere in this method as long as no key repeats.
        add(ItemModifier.WARPED_ASTROLABE.get(), "Warped Astrolabe");
        add(ItemModifier.WARPED_PEARL.get(), "Warped Pearl");

        add(ItemModifier.RAW_HEALTH_ITEM.get(), "Chunk of Raw Health");

        add(ItemModifier.GREAT_HEALTH_RUNE.get(), "Great Rune of Health");
        add(ItemModifier.SMALL_HEALTH_RUNE.get(), "Simple Rune of Health");
        add(ItemModifier.SPROUT_ARROW.get(), "Sprout Crimson Arrow");
        add(ItemModifier.WARPED_ARROW.get(), "Warped Fragment Arrow");
        add(ItemModifier.REMEMBRANCE_RUNE.get(), "Rune of Remembrance");
        add(ItemModifier.HIDE_RUNE.get(), "Rune of Temporality");

        add(ItemModifier.MEMENTO_PENDANT.get(), "Pendant of Memento");
        add(ItemModifier.ANCIENT_HEIRLOOM.get(), "Relic of the Great Ones");

        add(ItemModifier.WARPED_BUNDLE.get(), "Warped Tunneling Bundle");
        add(ItemModifier.CRIMSON_BRAWN_RUNE.get(), "Rune of Crimson Brawn");

        add(ItemModifier.AWAKENING_RUNE.get(), "Rune of Unbinding");

        add(ModBlocks.RESIN_ROOT_BLOCK.get(), "Crimson Overgrowth");
    }
}
