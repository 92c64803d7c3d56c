/*
 * Runs combat scenarios in the shared level and judges them only by health and target changes.
 * Each scenario resets the level and the world phase, spawns its mobs, then ticks the server for a
 * bounded number of ticks. Villagers given resistance at amplifier 4 ignore ordinary damage, so
 * any loss on them is the mobs' true damage. Most loops stop at the first drop in health, so one
 * reading stands for one hit or pulse.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;

class MobCombatTest {
    /** A villager that only true damage can hurt: resistance V takes every ordinary hit to nothing. */
    static LivingEntity shielded(double x) {
        LivingEntity v = TestWorld.spawn(EntityType.VILLAGER, x, 64, 0);
        // Amplifier 4 is level V, and 10000 ticks lasts well past every loop here.
        v.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 10000, 4));
        return v;
    }

    /**
     * The clear comes first, so entities left by an earlier test are removed before the world-wide
     * phase in ReignProgressData is changed.
     */
    static void phase(int p) { TestWorld.clear(); ReignProgressData.get(TestWorld.level()).setPhase(TestWorld.level(), p); }

    @Test
    void pollutionZombieHitsAVillagerThroughCdoHurtTargetAtItsInterval() {
        phase(0);
        LivingEntity villager = TestWorld.spawn(EntityType.VILLAGER, 1.5, 64, 0);
        TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 0);
        int first = -1, second = -1;
        float afterFirst = 0;
        // Each tick compares health before and after, recording the tick of the first and the
        // second drop; the loop ends once a second drop is seen or after 60 ticks.
        for (int t = 0; t < 60 && second < 0; t++) {
            float before = villager.m_21223_();
            TestWorld.tick(1);
            if (villager.m_21223_() < before) {
                if (first < 0) { first = t; afterFirst = villager.m_21223_(); } else second = t;
            }
        }
        assertEquals(15.9F, afterFirst, 1e-4);          // 4 damage, then 0.1 true damage
        // The gap is counted in ticks: 0.7 s at 20 ticks per second gives 14.
        assertEquals(14, second - first);               // getCustomAttackInterval 0.7 s
    }

    @Test
    void aPollutionZombieHitByAVillagerCallsTheZombieBesideIt() {
        phase(0);
        // The villager stands 30 blocks off and does nothing itself; it becomes the attacker only
        // through the damage source built from it.
        LivingEntity villager = TestWorld.spawn(EntityType.VILLAGER, 30, 64, 0);
        Mob hit = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 0);
        Mob beside = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 2);
        TestWorld.tick(1);
        hit.m_6469_(TestWorld.level().m_269111_().m_269333_(villager), 1);
        // The call for help is read one tick after the hit, as the target of the zombie standing 2
        // blocks from the one hit.
        TestWorld.tick(1);
        assertSame(villager, beside.m_5448_());
    }

    /**
     * Returns the true damage of the spider's first hit at phase p: the shielded villager starts
     * at 20, the loop stops once health drops or after 40 ticks, so 20 minus health is one hit.
     */
    float spiderTrueDamageAt(int p) {
        phase(p);
        LivingEntity villager = shielded(1);
        Mob spider = TestWorld.spawn(CreatureRegister.POLLUTION_SPIDER.get(), 0, 64, 0);
        spider.m_6710_(villager);
        for (int t = 0; t < 40 && villager.m_21223_() == 20; t++) TestWorld.tick(1);
        return 20 - villager.m_21223_();
    }

    @Test
    void pollutionSpiderTrueDamageGrowsWithThePhase() {
        assertEquals(0.5F, spiderTrueDamageAt(0), 1e-4);
        assertEquals(1.0F, spiderTrueDamageAt(5), 1e-4);
    }

    @Test
    void deathBlastsOfCreeperAndSpriteDealTrueDamageAround() {
        phase(0);
        // Both villagers are shielded, so the 5 points lost by each are true damage; the bystander
        // at 5 blocks shows the blast is not limited to the target.
        LivingEntity target = shielded(3), bystander = shielded(5);
        Mob creeper = TestWorld.spawn(CreatureRegister.POLLUTION_CREEPER.get(), 0, 64, 0);
        creeper.m_6710_(target);
        // No tick follows the kill, so the blast must land within the kill call itself.
        creeper.m_6074_();
        assertEquals(15, target.m_21223_(), 1e-4);    // 5 true damage within 5 of the creeper
        assertEquals(15, bystander.m_21223_(), 1e-4);
        phase(0);
        LivingEntity beside = shielded(3);
        TestWorld.spawn(CreatureRegister.POLLUTION_CREEPER.get(), 0, 64, 0).m_6074_();
        assertEquals(15, beside.m_21223_(), 1e-4);    // and without a target
        phase(0);
        LivingEntity near = shielded(1), far = shielded(4);
        TestWorld.spawn(CreatureRegister.CORRUPTED_SPRITE.get(), 0, 64, 0).m_6074_();
        assertEquals(6, near.m_21223_(), 1e-4);       // 14 at phase 0, within 2 blocks only
        assertEquals(20, far.m_21223_(), 1e-4);
    }

    @Test
    void raidBeastAuraHurtsThoseAroundItsTargetButSparesItsTeam() {
        phase(0);
        LivingEntity target = TestWorld.spawn(EntityType.VILLAGER, 1, 64, 0);
        LivingEntity bystander = TestWorld.spawn(EntityType.VILLAGER, -2, 64, 0);
        // The ally is a pollution zombie 2 blocks from the beast, on the beast's own side.
        LivingEntity ally = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 2);
        Mob beast = TestWorld.spawn(CreatureRegister.RAID_BEAST.get(), 0, 64, 0);
        beast.m_6710_(target);
        // Unshielded villagers are used here, and the loop stops at the bystander's first loss, so
        // 20 − 14 = 6 is one aura pulse.
        for (int t = 0; t < 40 && bystander.m_21223_() == 20; t++) TestWorld.tick(1);
        assertEquals(14, bystander.m_21223_(), 1e-4); // 1 true damage, then 5
        assertEquals(ally.m_21233_(), ally.m_21223_());
    }

    @Test
    void raidBeastAuraSparesAPlayerWhoChosePollutionButHurtsAnother() {
        phase(0);
        ServerPlayer polluted = TestWorld.player(-2, 0), clean = TestWorld.player(0, -2);
        // The command marks only this player as having chosen pollution; both players stand 2
        // blocks from the beast.
        TestWorld.run(polluted, "pollution choose true");
        Mob beast = TestWorld.spawn(CreatureRegister.RAID_BEAST.get(), 0, 64, 0);
        beast.m_6710_(TestWorld.spawn(EntityType.VILLAGER, 1, 64, 0));
        for (int t = 0; t < 40 && clean.m_21223_() == 20; t++) TestWorld.tick(1);
        assertTrue(clean.m_21223_() < 20);
        assertEquals(20, polluted.m_21223_());
    }
}
