/*
 * Tests for the mod's items: creative tabs, spawn eggs, foods, BOD and inoculator conversions, and
 * the imperial jade seal's area effect and cooldown. The holding helper gives a player at (0.5,
 * 0.5) a stack of four in the main hand and, optionally, four in the off hand. Asserted counts of
 * 3 therefore mean exactly one item was used.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import syriria.Custom.CreativeModeTabs.ModCreativeModeTabs;
import syriria.Init.CreatureRegister;
import syriria.Init.EffectRegister;
import syriria.Init.ItemRegister;

class ItemsTest {
    /**
     * A null off item leaves the off hand as TestWorld.player set it.
     */
    static ServerPlayer holding(Item main, Item off) {
        ServerPlayer p = TestWorld.player(0.5, 0.5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(main, 4));
        if (off != null) p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(off, 4));
        return p;
    }

    /**
     * Asks the player's inventory about a fresh one-item stack of the given item.
     */
    static boolean has(ServerPlayer p, Item item) { return p.m_150109_().m_36063_(new ItemStack(item)); }

    @Test
    void everyTabListsItsModItemsWithItsIconAmongThem() {
        TestWorld.mod();
        // Exactly five tabs must be registered. Each must list at least one item, include its own
        // icon's item, and list only items in the "syriria" namespace.
        assertEquals(5, ModCreativeModeTabs.CREATIVE_MODE_TABS.getEntries().size());
        for (RegistryObject<CreativeModeTab> tab : ModCreativeModeTabs.CREATIVE_MODE_TABS.getEntries()) {
            List<Item> items = tab.get().displayItems().stream().map(ItemStack::m_41720_).toList();
            assertFalse(items.isEmpty(), tab.getId().toString());
            assertTrue(items.contains(tab.get().m_40787_().m_41720_()), tab.getId() + " lists not its icon");
            for (Item i : items) assertEquals("syriria", ForgeRegistries.ITEMS.getKey(i).m_135827_(), tab.getId() + " lists " + i);
        }
    }

    @Test
    void eachSpawnEggUsedOnABlockSpawnsItsMobAboveIt() {
        ServerLevel level = TestWorld.level();
        int eggs = 0;
        // Walks every item ItemRegister holds and tests only ids ending in "_egg". The count must
        // reach 34.
        for (RegistryObject<Item> egg : ItemRegister.ITEMS.getEntries()) {
            String name = egg.getId().m_135815_();
            if (!name.endsWith("_egg")) continue;
            eggs++;
            TestWorld.clear();
            level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
            ServerPlayer p = holding(egg.get(), null);
            p.m_146926_(90);
            p.m_21205_().m_41682_(level, p, InteractionHand.MAIN_HAND);
            // The expected mob id is the egg id without "_egg", with "ripper" changed to "ripprt".
            // For example, "sim_human_egg" expects "sim_human".
            String mob = name.replace("_egg", "").replace("ripper", "ripprt");
            // The spawned mob must sit at exactly x 0.5 and z 0.5, at or above y 64.
            assertTrue(level.entities.stream().anyMatch(e -> EntityType.m_20613_(e.m_6095_()).m_135815_().equals(mob)
                    && e.m_20185_() == 0.5 && e.m_20186_() >= 64 && e.m_20189_() == 0.5), name + " spawned no " + mob);
        }
        assertEquals(34, eggs);
    }

    @Test
    void foodsFeedAndBloodDropAndFangBianMianWithWaterAddTheirEffects() {
        TestWorld.clear();
        ServerPlayer p = holding(ItemRegister.BLOOD_DROP.get(), null);
        // The food level is set to 10. Each 32-tick eat must add 2 (to 12, then 14) and take one
        // item from the stack of four.
        p.m_36324_().m_38705_(10);
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        TestWorld.tick(32);
        assertEquals(3, p.m_21205_().m_41613_());
        assertEquals(12, p.m_36324_().m_38702_());
        assertTrue(p.m_21023_(EffectRegister.POLLUTION.get()) && p.m_21023_(EffectRegister.QUICKLY_EXCHANGE.get()));
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.MeatSuan.get()));
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        TestWorld.tick(32);
        assertEquals(14, p.m_36324_().m_38702_());
        // A water bottle is built by setting its "Potion" tag to "minecraft:water" and placed in
        // the off hand before using FANG_BIAN_MIAN.
        ItemStack water = new ItemStack(Items.f_42589_);
        water.m_41784_().m_128359_("Potion", "minecraft:water");
        p.m_21008_(InteractionHand.OFF_HAND, water);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.FANG_BIAN_MIAN.get()));
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        // m_21212_ must read 200 right after use, and the vanilla effect must be present once
        // those 200 ticks have passed.
        assertEquals(200, p.m_21212_());
        TestWorld.tick(200);
        assertTrue(p.m_21023_(MobEffects.f_19618_));
    }

    @Test
    void bodAndInoculatorsTurnTheirInputsIntoProducts() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        // One use takes one BOD and one MeatSuan, leaving 3 of each, and puts BOD_SUAN in the
        // inventory.
        ServerPlayer p = holding(ItemRegister.BOD.get(), ItemRegister.MeatSuan.get());
        p.m_21205_().m_41682_(level, p, InteractionHand.MAIN_HAND);
        assertEquals(3, p.m_21205_().m_41613_());
        assertEquals(3, p.m_21206_().m_41613_());
        assertTrue(has(p, ItemRegister.BOD_SUAN.get()));
        // With a single POLLUTION_EYE in the off hand, the BOD stack must stay at 3.
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ItemRegister.POLLUTION_EYE.get()));
        p.m_21205_().m_41682_(level, p, InteractionHand.MAIN_HAND);
        assertEquals(3, p.m_21205_().m_41613_());

        ItemStack inoculator = new ItemStack(ItemRegister.INOCULATOR.get(), 2);
        LivingEntity cow = TestWorld.spawn(EntityType.COW, 2, 64, 0);
        // The inoculator must return PASS on a vanilla cow. On a pollution zombie it must return
        // SUCCESS, drop the stack from 2 to 1 and add INOCULATORPOLLUTEDBLOOD to the inventory.
        assertEquals(InteractionResult.PASS, inoculator.m_41720_().m_6880_(inoculator, p, cow, InteractionHand.MAIN_HAND));
        LivingEntity zombie = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 2, 64, 0);
        assertEquals(InteractionResult.SUCCESS, inoculator.m_41720_().m_6880_(inoculator, p, zombie, InteractionHand.MAIN_HAND));
        assertEquals(1, inoculator.m_41613_());
        assertTrue(has(p, ItemRegister.INOCULATORPOLLUTEDBLOOD.get()));

        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.INOCULATORPOLLUTEDBLOOD.get()));
        // Using the filled inoculator must hand back a plain INOCULATOR stack, apply
        // QUICKLY_EXCHANGE at amplifier 1 and add a vanilla effect.
        ItemStack result = p.m_21205_().m_41682_(level, p, InteractionHand.MAIN_HAND).m_19095_();
        assertEquals(ItemRegister.INOCULATOR.get(), result.m_41720_());
        assertEquals(1, p.m_21124_(EffectRegister.QUICKLY_EXCHANGE.get()).m_19564_());
        assertTrue(p.m_21023_(MobEffects.f_19604_));
    }

    @Test
    void imperialJadeSealPunishesLivingAroundAndThenCoolsDown() {
        TestWorld.clear();
        ServerPlayer p = holding(ItemRegister.IMPERIAL_JADE_SEAL.get(), null);
        // near is about 60 blocks from the player and far about 150. The first use at game time
        // 100 must give only near GOD_PUNISH at amplifier 3.
        LivingEntity near = TestWorld.spawn(EntityType.COW, 60, 64, 0), far = TestWorld.spawn(EntityType.COW, 150, 64, 0);
        TestWorld.level().gameTime = 100;
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        assertEquals(3, near.m_21124_(EffectRegister.GOD_PUNISH.get()).m_19564_());
        assertFalse(far.m_21023_(EffectRegister.GOD_PUNISH.get()) || p.m_21023_(EffectRegister.GOD_PUNISH.get()));
        // The effect is removed and time is moved on 9000 ticks. A second use must leave near
        // unaffected and send a last message containing "50 秒".
        near.m_21195_(EffectRegister.GOD_PUNISH.get());
        TestWorld.level().gameTime += 9000;
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        assertFalse(near.m_21023_(EffectRegister.GOD_PUNISH.get()));
        assertTrue(p.messages.get(p.messages.size() - 1).getString().contains("50 秒"));
    }
}
