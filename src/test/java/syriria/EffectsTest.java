/*
 * Tests that spawn cows or a player in the shared TestWorld, give them the mod's registered
 * effects through MobEffectInstance, advance the world by a set number of ticks and then assert
 * exact health, attribute, food-data and amplifier readings. Each test calls TestWorld.clear()
 * first. The cow helper puts each carrier at its own x coordinate on the line y 64, z 0. The has
 * helper then looks entities up by type and that x value, which is how the conversion test tells
 * which carrier was replaced.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;
import syriria.Init.EffectRegister;

class EffectsTest {
    /**
     * Spawns a cow at (x, 64, 0) and passes it a new effect instance built from the given effect,
     * duration and amplifier. It returns the cow so a test can change it further, for example
     * setting its health.
     */
    static LivingEntity cow(double x, MobEffect effect, int duration, int amplifier) {
        LivingEntity cow = TestWorld.spawn(EntityType.COW, x, 64, 0);
        cow.m_7292_(new MobEffectInstance(effect, duration, amplifier));
        return cow;
    }

    static boolean has(EntityType<?> type, double x) {
        // True only when a level entity has exactly this type, does not return true from
        // m_213877_, and sits at exactly this x. The exact double comparison works because every
        // spawn here uses a whole-number x.
        return TestWorld.level().entities.stream().anyMatch(e -> e.m_6095_() == type && !e.m_213877_() && e.m_20185_() == x);
    }

    @Test
    void tickingEffectsWearTheirCarrierDown() {
        TestWorld.clear();
        LivingEntity cellular = cow(0, EffectRegister.CELLULAR_DISINTEGRATION.get(), 40, 2);
        LivingEntity scavenge = cow(3, EffectRegister.SCAVENGE.get(), 40, 0);
        LivingEntity shiGuYi = cow(6, EffectRegister.SHI_GU_YI.get(), 40, 0);
        // The value 15 set here is the one the assertion below reads back through m_21233_ after
        // 100 ticks.
        shiGuYi.m_21153_(15);
        LivingEntity armored = TestWorld.spawn(EntityType.COW, 9, 64, 0);
        // The attribute's base is set to 10 before the effect is added, so the expected 8.1 after
        // 100 ticks is measured from 10.
        armored.m_21051_(Attributes.f_22284_).m_22100_(10);
        armored.m_7292_(new MobEffectInstance(EffectRegister.ARMOR_CORROSION.get(), 40));
        // The cow is placed at x 100, away from the other carriers, with the attribute and health
        // both raised to 1000. The 200-tick, amplifier 3 effect must take at least 300 of that
        // within 100 ticks, and the failure message reports how much it actually took.
        LivingEntity punished = TestWorld.spawn(EntityType.COW, 100, 64, 0);
        punished.m_21051_(Attributes.f_22276_).m_22100_(1000);
        punished.m_21153_(1000);
        punished.m_7292_(new MobEffectInstance(EffectRegister.GOD_PUNISH.get(), 200, 3));
        // The 40-tick effects have run out before these 100 ticks end, so the assertions check
        // what they left behind.
        TestWorld.tick(100);
        assertEquals(16, cellular.m_21223_(), 1e-4);
        assertEquals(19.6, scavenge.m_21223_(), 1e-4);
        assertEquals(15, shiGuYi.m_21233_());
        assertEquals(8.1, armored.m_21133_(Attributes.f_22284_), 1e-6);
        assertTrue(punished.m_21223_() <= 700, "god_punish took " + (1000 - punished.m_21223_()));
    }

    @Test
    void scavengeTakesItsShareFromEachCarrierEvery40Ticks() {
        TestWorld.clear();
        // Both carriers get a 200-tick effect; a has amplifier 0 and b has amplifier 1.
        LivingEntity a = cow(0, EffectRegister.SCAVENGE.get(), 200, 0), b = cow(3, EffectRegister.SCAVENGE.get(), 200, 1);
        // 80 ticks covers two 40-tick periods. a reads 19.6 after one period in the first test and
        // 19.2 after two here, so 0.4 per period at amplifier 0. b ends 0.8 below a, which is 0.4
        // more per period at amplifier 1.
        TestWorld.tick(80);
        assertEquals(19.2, a.m_21223_(), 1e-4);
        assertEquals(18.4, b.m_21223_(), 1e-4);
    }

    @Test
    void hurtEffectsAddToEachHitButHuntingSparesPollutionHosts() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        // hunted has HUNTING at amplifier 0 and huntedPlayer has HUNTING_PLAYER at amplifier 1.
        // They are expected to end at 16.5 and 16 after the same 2-point hit.
        LivingEntity hunted = cow(0, EffectRegister.HUNTING.get(), 100, 0), huntedPlayer = cow(3, EffectRegister.HUNTING_PLAYER.get(), 100, 1);
        LivingEntity aching = cow(6, EffectRegister.HEARTACHE.get(), 100, 0);
        // A MEATSMALL host gets HUNTING too, and its health is read before the hit. The assertion
        // below then requires it to lose exactly the 2 dealt and nothing more.
        LivingEntity host = TestWorld.spawn(CreatureRegister.MEATSMALL.get(), 9, 64, 0);
        host.m_7292_(new MobEffectInstance(EffectRegister.HUNTING.get(), 100));
        float hostHealth = host.m_21223_();
        // All four entities take 2 damage from the same level damage source.
        for (LivingEntity e : new LivingEntity[] {hunted, huntedPlayer, aching, host}) e.m_6469_(level.m_269111_().m_269264_(), 2);
        assertEquals(16.5, hunted.m_21223_(), 1e-4);
        assertEquals(16, huntedPlayer.m_21223_(), 1e-4);
        assertTrue(aching.m_21223_() < 18, "heartache echoed nothing");
        assertEquals(hostHealth - 2, host.m_21223_(), 1e-4);
    }

    @Test
    void quicklyExchangeHealsFromSaturationThenFood() {
        TestWorld.clear();
        ServerPlayer p = TestWorld.player(0, 0);
        // Health starts at 10, and the two food-data setters take 10 and 2. After one tick health
        // must be 20 and the two food readings 0 and 2.
        p.m_21153_(10);
        p.m_36324_().m_38705_(10);
        p.m_36324_().m_38717_(2);
        p.m_7292_(new MobEffectInstance(EffectRegister.QUICKLY_EXCHANGE.get(), 20));
        TestWorld.tick(1);
        assertEquals(20, p.m_21223_());
        assertEquals(0, p.m_36324_().m_38722_());
        assertEquals(2, p.m_36324_().m_38702_());
    }

    @Test
    void mianYiQueXianWeakensGoodEffectsAndStrengthensBadOnes() {
        TestWorld.clear();
        LivingEntity cow = cow(0, EffectRegister.MIAN_YI_QUE_XIAN.get(), 1000, 0);
        // Two vanilla effects are added with amplifiers 2 and 0 and a duration of 1000. After 40
        // ticks both must read amplifier 1, and the second must last longer than the 1000 it
        // started with.
        cow.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 1000, 2));
        cow.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 1000, 0));
        TestWorld.tick(40);
        assertEquals(1, cow.m_21124_(MobEffects.f_19618_).m_19564_());
        assertEquals(1, cow.m_21124_(MobEffects.f_19604_).m_19564_());
        assertTrue(cow.m_21124_(MobEffects.f_19604_).m_19557_() > 1000);
    }

    @Test
    void pollutionCallingAndCothConvertOrSpreadByTheirRules() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        // Phase is forced to 0 here, and the first assertion depends on that: a polluted cow at
        // health 0 must not have become a POLLUTION_COW.
        ReignProgressData.get(level).setPhase(level, 0);
        cow(0, EffectRegister.POLLUTION.get(), 100, 0).m_21153_(0);
        // The two CALLING cows differ only in health, 2 against 3. Only the one at 2 is expected
        // to become an INFECTION_COW.
        cow(10, EffectRegister.CALLING.get(), 100, 0).m_21153_(2);
        cow(20, EffectRegister.CALLING.get(), 100, 0).m_21153_(3);
        cow(30, EffectRegister.COTH.get(), 100, 1);
        // neighbour stands one block from the amplifier 1 COTH carrier and is expected to pick up
        // COTH at amplifier 0 after a single tick.
        LivingEntity neighbour = TestWorld.spawn(EntityType.COW, 31, 64, 0);
        // With a duration of 1 and amplifier 0, this COTH must read amplifier 1 after one tick
        // rather than simply running out.
        LivingEntity expiring = cow(40, EffectRegister.COTH.get(), 1, 0);
        TestWorld.tick(1);
        assertFalse(has(CreatureRegister.POLLUTION_COW.get(), 0), "converted before phase 1");
        assertTrue(has(CreatureRegister.INFECTION_COW.get(), 10));
        assertFalse(has(CreatureRegister.INFECTION_COW.get(), 20));
        assertEquals(0, neighbour.m_21124_(EffectRegister.COTH.get()).m_19564_());
        assertEquals(1, expiring.m_21124_(EffectRegister.COTH.get()).m_19564_());
    }
}
