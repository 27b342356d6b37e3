/*
 * Checks AimRules against a running test game: item lists, #tags, namespace:* wildcards, the
 * ignore list, the never tag and aim-all exclusions, then the turn modes on use and attack. Both
 * tests share one Game and write the static config values directly, and those values persist from
 * one test to the next in this class.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradatia.compat.AimRules;
import com.github.exopandora.shouldersurfing.api.client.TurningMode;

import host.Game;

import java.util.List;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AimRulesTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Session.start();
    }

    /**
     * Builds a one-item stack from an id string, so the test game's registry must hold every id
     * used, including confluence and musketmod items.
     */
    static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id)));
    }

    @Test
    void itemListsTagsNamespacesAndIgnores() {
        // Turning aim-all off first means only the lists decide the first group of asserts.
        BradaTiaConfig.AIM_ALL_ITEMS.set(false);
        BradaTiaConfig.AIM_ITEMS.set(List.of("minecraft:apple", "create:*", "#c:guns"));
        BradaTiaConfig.IGNORED_ITEMS.set(List.of("musketmod:musket"));
        BradaTiaConfig.AIM_ON_ATTACK_ITEMS.set(List.of("minecraft:diamond_sword"));
        // The c:guns tag holds both the handgun and the musket. The handgun aims through the
        // #c:guns entry, while the musket is also on the ignore list.
        BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "guns")),
                Set.of(stack("confluence:handgun").getItem(), stack("musketmod:musket").getItem()));
        // Only the trident carries the never tag, which matters once aim-all is back on.
        BuiltInRegistries.ITEM.bindTag(AimRules.NEVER_TAG, Set.of(stack("minecraft:trident").getItem()));
        assertTrue(AimRules.aimsOnUse(stack("minecraft:apple")));
        // Matches through the create:* wildcard, since potato_cannon is not listed by id.
        assertTrue(AimRules.aimsOnUse(stack("create:potato_cannon")));
        assertTrue(AimRules.aimsOnUse(stack("confluence:handgun")));
        assertFalse(AimRules.aimsOnUse(stack("musketmod:musket")), "ignored wins over a tag entry");
        assertFalse(AimRules.aimsOnUse(stack("minecraft:bow")), "aim-all off");
        assertTrue(AimRules.aimsOnAttack(stack("minecraft:diamond_sword")));
        assertFalse(AimRules.aimsOnAttack(stack("minecraft:bow")));

        // With aim-all on, the bow aims without being listed, while blocks, drinks, the never tag,
        // food and the empty stack are still left out.
        BradaTiaConfig.AIM_ALL_ITEMS.set(true);
        assertTrue(AimRules.aimsOnUse(stack("minecraft:bow")));
        assertFalse(AimRules.aimsOnUse(stack("minecraft:stone")), "block items are left out of aim-all");
        assertFalse(AimRules.aimsOnUse(stack("minecraft:potion")), "drinks are left out of aim-all");
        assertFalse(AimRules.aimsOnUse(stack("minecraft:trident")), "the never tag");
        // A sword given a FOOD component counts as food, so aim-all skips it.
        ItemStack food = stack("minecraft:diamond_sword");
        food.set(DataComponents.FOOD, 2);
        assertFalse(AimRules.aimsOnUse(food));
        assertFalse(AimRules.aimsOnUse(ItemStack.EMPTY));
    }

    @Test
    void turnModes() throws Exception {
        // NEVER refuses the use turn whatever Shoulder Surfing is set to.
        BradaTiaConfig.TURN_ON_USE.set(BradaTiaConfig.TurnMode.NEVER);
        assertFalse(AimRules.useTurnAllowed());
        BradaTiaConfig.TURN_ON_USE.set(BradaTiaConfig.TurnMode.FOLLOW_SSR);
        // Under FOLLOW_SSR with REQUIRES_TARGET and no target in view, neither the use turn nor
        // the attack turn is allowed.
        game.ssr.turnWhenUsing = TurningMode.REQUIRES_TARGET;
        game.ssr.turnWhenAttacking = TurningMode.REQUIRES_TARGET;
        Session.run(game, "perspective shoulder", "look 0 0", "tick");
        assertFalse(AimRules.useTurnAllowed());
        assertFalse(AimRules.attackTurnAllowed());
        // A mob 5 blocks ahead: beyond the crosshair's reach, but near enough for attacks.
        Session.run(game, "target 0 0 5", "tick");
        assertFalse(AimRules.useTurnAllowed());
        assertTrue(AimRules.attackTurnAllowed());
        // At 2 blocks the target is within the crosshair's reach, so the use turn is allowed too.
        Session.run(game, "target 0 0 2", "tick");
        assertTrue(AimRules.useTurnAllowed());
        // NEVER on attack refuses the turn even with the near target still in place.
        BradaTiaConfig.TURN_ON_ATTACK.set(BradaTiaConfig.TurnMode.NEVER);
        assertFalse(AimRules.attackTurnAllowed());
    }
}
