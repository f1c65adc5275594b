/*
 * Tests bundle items through the GameTest harness. Each of six bundle registry objects is used
 * from InteractionHand.MAIN_HAND, and the resulting stack must hold exactly one stored enchantment
 * at level 1. That enchantment must be drawn from the static map on the bundle's own class, which
 * ownList reads by reflection. A second step checks that one use consumes only one bundle out of
 * two. The last test crafts books carrying three chosen enchantments and checks the prefix each
 * crafted name gets.
 */
package net.garravio.materialsreworked.ItemsBundle;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import net.garravio.materialsreworked.GameTest;
import net.garravio.materialsreworked.item.ItemModifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class BundleJobsTest extends GameTest {
    @Test
    void b1EachBundleGivesALevelOneBookFromItsOwnList() throws IllegalAccessException {
        // Each bundle gets the same checks in turn, and its id goes into the first assertion's
        // message so a failure names the bundle.
        for (RegistryObject<Item> bundle : List.of(ItemModifier.COMMON_BUNDLE, ItemModifier.RARE_BUNDLE, ItemModifier.EPIC_BUNDLE,
                ItemModifier.WILD_BUNDLE, ItemModifier.TOOLS_COMMON_BUNDLE, ItemModifier.ARMOR_COMMON_BUNDLE)) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(bundle.get()));
            game.use(player, InteractionHand.MAIN_HAND);
            ItemStack book = player.m_21205_();
            Map<Enchantment, Integer> stored = EnchantmentHelper.m_44831_(book);
            assertTrue(book.m_150930_(Items.f_42690_), bundle.getId().toString());
            assertEquals(1, stored.size());
            assertEquals(1, stored.values().iterator().next());
            // The one stored enchantment must be a key of the map that ownList finds on the
            // bundle's class, so a bundle handing out another bundle's enchantment fails here.
            assertTrue(ownList(bundle.get()).containsKey(stored.keySet().iterator().next()), bundle.getId() + " gave " + stored);
        }
        // The hand is emptied before two bundles go in through m_150109_(), so the use below acts
        // on those bundles and not on the book left from the loop.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        for (int i = 0; i < 2; i++) player.m_150109_().m_36054_(new ItemStack(ItemModifier.COMMON_BUNDLE.get()));
        game.use(player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_150930_(Items.f_42690_));
        // Slot 1 of f_35974_ must still hold a bundle after a single use, which is how the test
        // tells that only one of the two was consumed.
        assertTrue(player.m_150109_().f_35974_.get(1).m_150930_(ItemModifier.COMMON_BUNDLE.get()), "one use takes one bundle");
    }

    /** The bundle class's own enchantment list (its one static map). */
    private static Map<?, ?> ownList(Item bundle) throws IllegalAccessException {
        // Takes the first static field whose declared type is exactly Map, searching only the
        // runtime class's own fields; a field typed HashMap would not match, and with several
        // static Map fields the unspecified order of getDeclaredFields decides which one is read.
        for (Field f : bundle.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == Map.class) {
                // setAccessible lets a private field be read, and f.get(null) needs no instance
                // because the field is static.
                f.setAccessible(true);
                return (Map<?, ?>) f.get(null);
            }
        }
        // Reached only when the class declares no such field; the test then fails and names the
        // item.
        throw new AssertionError("no list in " + bundle);
    }

    @Test
    void b3CraftedBookRenamedByRarity() {
        // Three enchantments are paired with the name prefix each one must get. Map.of has no
        // fixed iteration order, so the tag is put in the assertion message to show which pair
        // failed.
        Map<Enchantment, String> rarity = Map.of(Enchantments.f_44977_, "[Common] ", Enchantments.f_44986_, "[Rare] ",
                Enchantments.f_44981_, "[Abnormal] ");
        rarity.forEach((enchantment, tag) -> {
            ItemStack book = new ItemStack(Items.f_42690_);
            EnchantedBookItem.m_41153_(book, new EnchantmentInstance(enchantment, 1));
            // Each book carries its enchantment at level 1 only, and the crafted result's m_41786_
            // text must start with the tag, trailing space included.
            assertTrue(game.craft(player, book).m_41786_().getString().startsWith(tag), tag);
        });
    }
}
