/*
 * Checks the weapons by using them on mobs spawned around a player at the origin. Each case starts
 * from holding, which clears the level and places a new player with the item, so nothing from one
 * weapon reaches the next. Swings are tested with a mob in front and one behind to show the reach
 * is one-sided, while direct hits call the held stack with a chosen mob and the player.
 * Conversions are counted by entity type, and other effects are read from health, max health,
 * messages, the stack's tag or effects on the player.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import syriria.Api.INoCantHurt;
import syriria.Init.CreatureRegister;
import syriria.Init.ItemRegister;
import syriria.Init.WeaponRegister;

/** The weapons, scepters and materials. */
class WeaponsTest {
    /**
     * Counts entities of exactly this type, used to tell how many conversions have happened so
     * far.
     */
    static long count(EntityType<?> type) { return TestWorld.level().entities.stream().filter(e -> e.m_6095_() == type).count(); }

    /** A fresh level and a player at the origin looking along +z, holding the item. */
    static ServerPlayer holding(RegistryObject<Item> item) {
        TestWorld.clear();
        ServerPlayer p = TestWorld.player(0, 0);
        // The player is moved down to y 63, the height most mobs in these tests spawn at.
        p.m_7678_(0, 63, 0, 0, 0);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        return p;
    }

    @Test
    void eachScepterDoesWhatItsNameSaysToTheMobInItsLineOnASwingAndToTheMobItHits() {
        // Each row gives a scepter, the kind of mob it acts on, the check that it acted, and the
        // type the mob should become, or null when nothing replaces it.
        record Row(RegistryObject<Item> scepter, EntityType<? extends LivingEntity> kind, Predicate<LivingEntity> done, EntityType<?> into) {}
        Predicate<LivingEntity> dead = e -> e.m_21223_() == 0, gone = e -> !TestWorld.level().entities.contains(e);
        for (Row r : List.of(new Row(WeaponRegister.KILL_SCEPTER, EntityType.PIG, dead, null), new Row(WeaponRegister.SETHEALTH_SCEPTER, EntityType.PIG, dead, null),
                new Row(WeaponRegister.REMOVE_SCEPTER, EntityType.PIG, gone, null), new Row(WeaponRegister.EXCHANGE_SCEPTER, EntityType.PIG, gone, CreatureRegister.POLLUTION_PIG.get()),
                new Row(WeaponRegister.EVOLVE_SCEPTER, CreatureRegister.RAID_BEAST.get(), gone, CreatureRegister.TU_XI_SHOU.get()))) {
            ServerPlayer p = holding(r.scepter);
            // The mob in line is 6 blocks ahead and the other 4 behind; the swing must reach only
            // the first.
            LivingEntity inLine = TestWorld.spawn(r.kind, 0, 64, 6), behind = TestWorld.spawn(r.kind, 0, 64, -4);
            p.m_6674_(InteractionHand.MAIN_HAND);
            // For a conversion row the count must be 1 after the swing and 2 after the hit, one
            // new mob for each use.
            assertTrue(r.done.test(inLine) && (r.into == null || count(r.into) == 1), r.scepter.getId() + " swing");
            assertFalse(gone.test(behind) || dead.test(behind), r.scepter.getId() + " swing reached the mob behind");
            // The direct hit on the mob behind tests the second way each scepter works.
            p.m_21205_().m_41640_(behind, p);
            assertTrue(r.done.test(behind) && (r.into == null || count(r.into) == 2), r.scepter.getId() + " hit");
        }
    }

    @Test
    void eachAlloyWeaponsSwingHurtsTheMobInFrontNotTheOneBehindAndBlockingCutsDamageTo30Percent() {
        for (var w : List.of(WeaponRegister.ALLOY_SWORD, WeaponRegister.ALLOY_SHORT_TACHI, WeaponRegister.ALLOY_LONG_SPEAR, WeaponRegister.ALLOY_GE,
                WeaponRegister.ALLOY_GREATSWORD, WeaponRegister.ALLOY_SICKLE, WeaponRegister.ALLOY_TRIDENT)) {
            ServerPlayer p = holding(w);
            // Zombies start at 20 health and stand 1.2 blocks in front and 1.2 behind.
            Zombie front = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 1.2), back = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, -1.2);
            p.m_6674_(InteractionHand.MAIN_HAND);
            assertTrue(front.m_21223_() < 20, w.getId().toString());
            assertEquals(20, back.m_21223_(), w.getId().toString());
        }
        ServerPlayer p = holding(WeaponRegister.ALLOY_SWORD);
        ServerPlayer struck = TestWorld.player(0, 1.2);
        struck.m_7678_(0, 63, 1.2, 180, 0);
        p.m_21205_().m_41640_(struck, p);
        assertEquals(20, p.m_21223_(), "a hit on a player runs no cone attack from the struck player");
        p.m_6469_(p.m_269291_().m_269264_(), 10);
        assertEquals(10, p.m_21223_());
        p.f_19802_ = 0;
        // After using the sword to block, a 10-point hit removes only 3 of the remaining 10, which
        // is 30 percent, leaving 7.
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        p.m_6469_(p.m_269291_().m_269264_(), 10);
        assertEquals(7, p.m_21223_(), 0.001);
    }

    @Test
    void nullSweepsTheLevelWithLightningOnUseAndItsSwingKillsInFront() {
        ServerPlayer p = holding(WeaponRegister.NULL);
        Entity pig = TestWorld.spawn(EntityType.PIG, 5, 63, 0);
        // Using NULL must remove the pig 5 blocks off and leave exactly one lightning bolt in the
        // level.
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        assertTrue(pig.m_213877_());
        assertEquals(1, count(EntityType.f_20465_));
        Zombie z = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2);
        p.m_6674_(InteractionHand.MAIN_HAND);
        assertFalse(z.m_6084_());
    }

    @Test
    void xueJvLianDrainsTheMobItHitsIntoItsWieldersMaxHealthAndMeatJianReportsTrueHealth() {
        ServerPlayer p = holding(WeaponRegister.XUE_JV_LIAN);
        Zombie z = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2);
        p.m_21205_().m_41640_(z, p);
        assertTrue(z.m_21223_() < 20);
        // The zombie's lost health is added to the wielder's max: 20 + (20 − the zombie's health).
        assertEquals(20 + 20 - z.m_21223_(), p.m_21233_(), 0.001);
        p = holding(WeaponRegister.MEAT_JIAN);
        p.m_21205_().m_41640_(TestWorld.spawn(CreatureRegister.FU_LIE_ZHE.get(), 0, 63, 2), p);
        // The hit on FU_LIE_ZHE must send the player a message holding the report text.
        assertTrue(TestWorld.said(p, "真实血量"));
    }

    @Test
    void noCantHurtMakesGuardedMobsWithinTenBlocksHurtable() {
        // Guarded only stores the flag the weapon sets, so the test can read which zombies were
        // reached.
        class Guarded extends Zombie implements INoCantHurt {
            boolean canHurt;
            Guarded(double z) { super(TestWorld.level()); m_7678_(0, 63, z, 0, 0); TestWorld.level().m_7967_(this); }
            public void setCanHurt(boolean b) { canHurt = b; }
            public boolean isCanHurt() { return canHurt; }
        }
        ServerPlayer p = holding(WeaponRegister.NO_CANT_HURT);
        // The near zombie is 5 blocks off, inside the 10-block reach, and the far one 15 blocks
        // off, outside it.
        Guarded near = new Guarded(5), far = new Guarded(15);
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        assertTrue(near.isCanHurt());
        assertFalse(far.isCanHurt());
    }

    @Test
    void theGameContentSwordsHitAsTheirNamesSay() {
        ServerPlayer p = holding(ItemRegister.GUARD_SABER);
        p.m_21205_().m_41640_(TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2), p);
        assertEquals(3, p.m_21205_().m_41783_().m_128451_("KillCount"), "a 20-health kill counts 3");
        assertEquals(1, p.m_21205_().m_41773_(), "a hit wears one point");
        p = holding(ItemRegister.BODY_BREAKER);
        Zombie z = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2);
        p.m_21205_().m_41640_(z, p);
        assertFalse(TestWorld.level().entities.contains(z));
        Zombie near = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 8), far = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 14);
        p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        assertTrue(!TestWorld.level().entities.contains(near) && TestWorld.level().entities.contains(far), "its skill takes those within 10");
        p = holding(ItemRegister.POLLUTION_AXE);
        // Both zombies share a spot, so the one hit staying at 20 while the other loses health
        // shows the aura spares the mob struck.
        Zombie hit = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2), stacked = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2);
        p.m_21205_().m_41640_(hit, p);
        assertTrue(stacked.m_21223_() < 20 && hit.m_21223_() == 20, "the aura is centred on the mob hit");
        p = holding(ItemRegister.DEATH_LEADER);
        p.m_6469_(p.m_269291_().m_269264_(), 1000);
        assertEquals(Pose.DYING, p.m_20089_(), "before 15 hits the death goes through");
        // A fresh holding call resets the level and player, so the first death does not carry
        // over.
        p = holding(ItemRegister.DEATH_LEADER);
        z = TestWorld.spawn(EntityType.ZOMBIE, 0, 63, 2);
        // Fifteen hits on one zombie must come first; the next 1000-point hit is then cancelled,
        // health refilled to max and resistance applied.
        for (int i = 0; i < 15; i++) p.m_21205_().m_41640_(z, p);
        p.m_6469_(p.m_269291_().m_269264_(), 1000);
        assertEquals(p.m_21233_(), p.m_21223_(), "the death is cancelled and health restored after 15 hits");
        assertTrue(p.m_21023_(MobEffects.f_19606_));
    }
}
