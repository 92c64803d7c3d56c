/*
 * Checks mobs that turn into other mobs, triggered by a polluted death from phase 1, by lightning,
 * or by a scepter hit while another mob is still hunting the mob being replaced. Each result is
 * read after ticking the server, by looking the new mob up by class or type in the level's entity
 * list, and comparing its position and health with the old one's.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionCreeperEntity.PollutionCreeperEntity;
import syriria.Custom.ModCreature.TuXiShouEntity.TuXiShouEntity;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;
import syriria.Init.EffectRegister;
import syriria.Init.WeaponRegister;

class MobConversionTest {
    /**
     * Returns the first entity of the class in the level's list and throws if there is none, so a
     * conversion that never happened fails the test here.
     */
    static <T extends Entity> T find(Class<T> c) { return TestWorld.level().entities.stream().filter(c::isInstance).map(c::cast).findFirst().orElseThrow(); }

    @Test
    void aPollutedCreeperDyingFromPhaseOneBecomesAPollutionCreeperWhereItDied() {
        TestWorld.clear();
        ReignProgressData.get(TestWorld.level()).setPhase(TestWorld.level(), 1);
        LivingEntity creeper = TestWorld.spawn(EntityType.CREEPER, 3, 64, 4);
        // The creeper dies carrying the pollution effect; its x 3 and z 4 are compared with the
        // new mob's one tick later.
        creeper.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 200, 0));
        creeper.m_6074_();
        TestWorld.tick(1);
        Entity converted = find(PollutionCreeperEntity.class);
        assertEquals(3, converted.m_20185_());
        assertEquals(4, converted.m_20189_());
    }

    @Test
    void lightningEvolvesARaidBeastIntoATuXiShouKeepingItsHealthShare() {
        TestWorld.clear();
        LivingEntity beast = TestWorld.spawn(CreatureRegister.RAID_BEAST.get(), 2, 64, 0);
        // A quarter of max health tests that the share is kept, not the raw value: the evolved mob
        // must read its own max health divided by 4.
        beast.m_21153_(beast.m_21233_() / 4);
        // The lightning bolt is spawned on the beast's spot and must act within one tick.
        TestWorld.spawn(EntityType.f_20465_, 2, 64, 0);
        TestWorld.tick(1);
        assertFalse(TestWorld.level().entities.contains(beast));
        TuXiShouEntity evolved = find(TuXiShouEntity.class);
        assertEquals(evolved.m_21233_() / 4, evolved.m_21223_(), 1e-4);
        assertEquals(2, evolved.m_20185_());
    }

    @Test
    void aMobConvertedOrRemovedWhileAnotherHuntsItReadsRemovedAndTheHuntersTickOn() {
        TestWorld.clear();
        // The two pairs stand 240 blocks apart; by the end of 500 ticks both prey must read
        // removed, the villager after the scepter hit and the cow after THE_FINE is spawned beside
        // it.
        LivingEntity villager = TestWorld.spawn(EntityType.VILLAGER, -200, 64, 0), cow = TestWorld.spawn(EntityType.COW, 40, 64, 0);
        Mob zombie = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), -199, 64, 0), simHuman = TestWorld.spawn(CreatureRegister.SIM_HUMAN.get(), 41, 64, 0);
        zombie.m_6710_(villager);
        simHuman.m_6710_(cow);
        new ItemStack(WeaponRegister.EXCHANGE_SCEPTER.get()).m_41640_(villager, TestWorld.player(-200, 5));
        TestWorld.spawn(CreatureRegister.THE_FINE.get(), 40, 64, 1);
        TestWorld.tick(500);
        assertTrue(villager.m_213877_() && cow.m_213877_());
        // Exactly one pollution villager shows the conversion ran once even though the zombie was
        // still hunting the villager.
        assertEquals(1, TestWorld.level().entities.stream().filter(e -> e.m_6095_() == CreatureRegister.POLLUTION_VILLAGER.get()).count());
    }
}
