/*
 * Spawns the mod's creatures in the shared TestWorld, advances ticks with TestWorld.tick and reads
 * health, attributes, pose, motion, removal and nearby entities to check what each does. Every
 * test starts from TestWorld.clear. Where several mobs share a test, they stand tens of blocks
 * apart, and soldierAndCorruptedVanguardShootBulletsAtFarTargets clears again between its two
 * mobs. Some hooks are called directly, such as m_6667_, m_7327_ and m_6074_, so their effect can
 * be checked without waiting for the AI to choose them.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import syriria.Custom.ModCreature.FlyBloodyMeatEntity.FlyBloodyMeatEntity;
import syriria.Custom.ModCreature.FlyMeatEntity.FlyMeatEntity;
import syriria.Custom.ModCreature.MeatEntity.MeatEntity;
import syriria.Custom.ModCreature.PiJinShouEntity.PiJinShouEntity;
import syriria.Custom.ModProjectile.BulletProjectile;
import syriria.Custom.ModProjectile.InvisibleSlimeProjectile;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;

@SuppressWarnings({"unchecked", "rawtypes"})
class CustomMobsTest {
    @Test
    void everyCustomMobSpawnsAndLivesBesideAVillagerAndAPlayerKeepingItsAttributes() {
        TestWorld.clear();
        // The phase is pinned at 0 before any mob spawns.
        ReignProgressData.get(TestWorld.level()).setPhase(TestWorld.level(), 0);
        TestWorld.spawn(EntityType.VILLAGER, 3, 64, 3);
        TestWorld.player(-3, -3);
        List<LivingEntity> mobs = new ArrayList<>();
        int i = 0;
        for (RegistryObject<EntityType<?>> o : CreatureRegister.ENTITIES.getEntries()) {
            // The grid is six wide and 4 blocks apart from -10: i = 0 stands at (-10, -10), i = 5
            // at (10, -10) and i = 6 at (-10, -6). Living entities whose class is under
            // syriria.Custom, plus the entity with id path poisonous_beast, are kept for checking.
            // The rest get m_146870_.
            Entity e = TestWorld.spawn(o.get(), (i % 6) * 4 - 10, 64, (i++ / 6) * 4 - 10);
            if (o.get() == CreatureRegister.FEI_NUE_ZHENG.get()) e.m_146870_(); // it kills all around: its own test
            else if (e instanceof LivingEntity l && (e.getClass().getName().startsWith("syriria.Custom") || o.getId().m_135815_().equals("poisonous_beast"))) mobs.add(l);
            else e.m_146870_();
        }
        // A mob that died during these ticks is skipped, so only survivors are compared.
        TestWorld.tick(100);
        for (LivingEntity e : mobs) {
            if (!e.m_6084_()) continue;
            var supplier = DefaultAttributes.m_22297_(e.m_6095_());
            // After 100 ticks, each survivor's base value for both attributes must still equal the
            // default registered for its type.
            assertEquals(supplier.m_22245_(Attributes.f_22276_), e.m_21051_(Attributes.f_22276_).m_22115_(), e.toString());
            assertEquals(supplier.m_22245_(Attributes.f_22281_), e.m_21051_(Attributes.f_22281_).m_22115_(), e.toString());
        }
    }

    static LivingEntity spawn(RegistryObject<? extends EntityType<? extends LivingEntity>> type, double x, double z) {
        return TestWorld.spawn(type.get(), x, 64, z);
    }

    // Returns entities of class c within e's box grown by 1, leaving e out, in a fresh list.
    static List<Entity> near(Class<? extends Entity> c, Entity e) {
        return new ArrayList<>(TestWorld.level().m_6443_(c, e.m_20191_().m_82400_(1), x -> x != e));
    }

    @Test
    void derivedVanillaMobsAndTheCreeperTurnIntoMeatWhereTheyStandAfter3000Ticks() {
        TestWorld.clear();
        List<LivingEntity> mobs = new ArrayList<>();
        // The seven mobs stand 40 blocks apart along x at z 500.
        for (var t : List.of(CreatureRegister.POLLUTION_ZOMBIE, CreatureRegister.POLLUTION_VILLAGER, CreatureRegister.POLLUTION_PIG,
                CreatureRegister.POLLUTION_SHEEP, CreatureRegister.POLLUTION_COW, CreatureRegister.POLLUTION_HUSK, CreatureRegister.POLLUTION_CREEPER))
            mobs.add(spawn((RegistryObject) t, mobs.size() * 40, 500));
        // The change must fall exactly at 3000 ticks: none is removed at 2999 and all are removed
        // one tick later.
        TestWorld.tick(2999);
        assertTrue(mobs.stream().noneMatch(Entity::m_213877_));
        TestWorld.tick(1);
        for (LivingEntity m : mobs) {
            assertTrue(m.m_213877_(), m.toString());
            // A MeatEntity must stand within a squared distance of 1e-9 of where the removed mob
            // stood.
            assertTrue(near(MeatEntity.class, m).stream().anyMatch(x -> x.m_20238_(m.m_20182_()) < 1e-9), m.toString());
        }
    }

    @Test
    void spiderAndTuXiShouSpendTheirReserveToCheatDeathOnce() {
        TestWorld.clear();
        for (LivingEntity m : List.of(spawn(CreatureRegister.POLLUTION_SPIDER, 0, 0), spawn(CreatureRegister.TU_XI_SHOU, 10, 0))) {
            // The first 1000-point hit must leave each mob alive at full health.
            m.m_6469_(m.m_269291_().m_269264_(), 1000);
            assertTrue(m.m_6084_(), m.toString());
            assertEquals(m.m_21233_(), m.m_21223_());
            // f_19802_ is zeroed so the second identical hit is not ignored. That hit must then
            // kill, as the reserve is spent.
            m.f_19802_ = 0;
            m.m_6469_(m.m_269291_().m_269264_(), 1000);
            assertFalse(m.m_6084_(), m.toString());
        }
    }

    @Test
    void corruptedVanguardDiesOnceItsReserveIsSpent() {
        TestWorld.clear();
        LivingEntity v = spawn(CreatureRegister.CORRUPTED_VANGUARD, 0, 0);
        // Health is set to 0 and m_6667_ is called directly. The first time it must restore full
        // health; the second time it must leave Pose.DYING.
        v.m_21153_(0);
        v.m_6667_(v.m_269291_().m_269264_());
        assertEquals(v.m_21233_(), v.m_21223_());
        v.m_21153_(0);
        v.m_6667_(v.m_269291_().m_269264_());
        assertEquals(Pose.DYING, v.m_20089_());
    }

    @Test
    void shieldBlocksBlowsFromTheFrontPushingTheAttackerBackButTakesThemFromBehind() {
        TestWorld.clear();
        LivingEntity shield = spawn(CreatureRegister.POLLUTION_SHIELD, 0, 0);
        // The shield stands at z 0, with one villager at z 3 and one at z -3.
        LivingEntity front = TestWorld.spawn(EntityType.VILLAGER, 0, 64, 3), back = TestWorld.spawn(EntityType.VILLAGER, 0, 64, -3);
        // A blow credited to the front villager and a blow with no attacker must both be refused,
        // and health must stay at 18.
        assertFalse(shield.m_6469_(shield.m_269291_().m_269333_(front), 5));
        assertFalse(shield.m_6469_(shield.m_269291_().m_269264_(), 5));
        assertEquals(18, shield.m_21223_());
        // The front villager must be pushed along +z, away from the shield, by more than 0.4.
        assertTrue(front.m_20184_().f_82481_ > 0.4);
        // A hit from behind lands in full: 18 - 5 = 13.
        assertTrue(shield.m_6469_(shield.m_269291_().m_269333_(back), 5));
        assertEquals(13, shield.m_21223_());
        shield.m_6074_(); // the kill command
        assertFalse(shield.m_6084_());
    }

    @Test
    void soldierAndCorruptedVanguardShootBulletsAtFarTargets() {
        TestWorld.clear();
        for (var t : List.of(CreatureRegister.POLLUTION_SOLDIER, CreatureRegister.CORRUPTED_VANGUARD)) {
            Mob m = (Mob) spawn((RegistryObject) t, 0, 0);
            // The target stands 12 blocks away, and one tick must be enough for a BulletProjectile
            // owned by m to exist.
            m.m_6710_(TestWorld.spawn(EntityType.VILLAGER, 0, 64, 12));
            TestWorld.tick(1);
            // a client or a save builds the projectile from its type
            assertTrue(TestWorld.level().entities.stream().anyMatch(e -> e instanceof BulletProjectile b && b.m_19749_() == m && b.m_6095_().m_20615_(TestWorld.level()) instanceof BulletProjectile), t.getId().toString());
            assertTrue(new InvisibleSlimeProjectile(TestWorld.level(), m).m_6095_().m_20615_(TestWorld.level()) instanceof InvisibleSlimeProjectile);
            // Clearing here stops the second mob's check from finding the first mob's bullet.
            TestWorld.clear();
        }
    }

    @Test
    void meatsMergeIntoOneOfTheirSummedSize() {
        TestWorld.clear();
        // Two fresh meats 3 blocks apart must become one of size 2 within 60 ticks.
        MeatEntity a = (MeatEntity) spawn(CreatureRegister.MEAT, 0, 0), b = (MeatEntity) spawn(CreatureRegister.MEAT, 3, 0);
        TestWorld.tick(60);
        List<MeatEntity> left = TestWorld.level().m_45976_(MeatEntity.class, a.m_20191_().m_82400_(20));
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getSize());
    }

    @Test
    void bloodyFleshGrowsWingsItsFlyingMeatBudsAndFlyMeatBurstsIntoPiJinShou() {
        TestWorld.clear();
        LivingEntity flesh = spawn(CreatureRegister.BLOODY_FLESH, 0, 0);
        // After 3600 ticks the flesh must be gone, with a FlyBloodyMeatEntity within its box grown
        // by 1.
        TestWorld.tick(3600);
        assertTrue(flesh.m_213877_());
        Mob flying = (Mob) near(FlyBloodyMeatEntity.class, flesh).get(0);
        int buds = near(FlyMeatEntity.class, flying).size();
        // One direct m_7327_ call on a villager must add exactly one FlyMeatEntity near the flyer.
        flying.m_7327_(TestWorld.spawn(EntityType.VILLAGER, 0, 64, 1));
        assertEquals(buds + 1, near(FlyMeatEntity.class, flying).size());
        TestWorld.clear();
        LivingEntity fly = spawn(CreatureRegister.FLY_MEAT, 100, 0);
        // Placed at x 100, away from the earlier group, a FLY_MEAT must be gone after 200 ticks
        // with 4 PiJinShouEntity beside it.
        TestWorld.tick(200);
        assertTrue(fly.m_213877_());
        assertEquals(4, near(PiJinShouEntity.class, fly).size());
    }

    @Test
    void endManTeleportsOntoItsTargetEvery300Ticks() {
        TestWorld.clear();
        Mob endMan = (Mob) spawn(CreatureRegister.POLLUTION_END_MAN, 0, 0);
        LivingEntity far = TestWorld.spawn(EntityType.VILLAGER, 3000, 64, 0);
        endMan.m_6710_(far);
        // At 300 ticks the end man is still more than 100 blocks from a target 3000 blocks away.
        // One tick later it must be within 1.
        TestWorld.tick(300);
        assertTrue(endMan.m_20270_(far) > 100);
        TestWorld.tick(1);
        assertTrue(endMan.m_20270_(far) < 1);
    }

    @Test
    void heavyGuardsEachDashAndTuXiShouLeapsAtAFarTarget() {
        TestWorld.clear();
        List<Mob> mobs = List.of((Mob) spawn(CreatureRegister.HEAVY_GUARD, 0, 0), (Mob) spawn(CreatureRegister.HEAVY_GUARD, 100, 0),
                (Mob) spawn(CreatureRegister.TU_XI_SHOU, 200, 0));
        // Each target stands 20 blocks along +z from its mob at the same x. After one tick, each
        // mob's z motion must exceed 2.
        for (Mob m : mobs) m.m_6710_(TestWorld.spawn(EntityType.VILLAGER, m.m_20185_(), 64, 20));
        TestWorld.tick(1);
        for (Mob m : mobs) assertTrue(m.m_20184_().f_82481_ > 2, m.toString());
    }

    @Test
    void poisonousBeastTakesAtMost20PerHitAndShrugsOffPoison() {
        TestWorld.clear();
        LivingEntity beast = spawn(CreatureRegister.POISONOUS_BEAST, 0, 0);
        // A 100-point hit must leave health at exactly 45.
        beast.m_6469_(beast.m_269291_().m_269264_(), 100);
        assertEquals(45, beast.m_21223_());
        // m_7292_ must refuse the effect and return false.
        assertFalse(beast.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
    }

    @Test
    void feiNueZhengSlaysEveryLivingThingAroundFriendOrFoe() {
        TestWorld.clear();
        spawn(CreatureRegister.FEI_NUE_ZHENG, 0, 0);
        // A villager 50 blocks away, the mod's own zombie and a player must all be dead after one
        // tick.
        List<LivingEntity> others = List.of(TestWorld.spawn(EntityType.VILLAGER, 50, 64, 0), spawn(CreatureRegister.POLLUTION_ZOMBIE, -50, 0), TestWorld.player(0, 80));
        TestWorld.tick(1);
        assertTrue(others.stream().noneMatch(LivingEntity::m_6084_));
    }

    @Test
    void corrosiveLiquidEatsNonTeammatesInItsPoolIsUnhurtAndDriesUp() {
        TestWorld.clear();
        LivingEntity pool = spawn(CreatureRegister.CORROSIVE_LIQUID, 0, 0);
        LivingEntity villager = TestWorld.spawn(EntityType.VILLAGER, 0.5, 64, 0), zombie = spawn(CreatureRegister.POLLUTION_ZOMBIE, -0.5, 0);
        float v = villager.m_21223_();
        TestWorld.tick(1);
        // After one tick the villager must have lost 1 health, within 0.01, while the zombie
        // standing in the same pool keeps its full health.
        assertEquals(v - 1, villager.m_21223_(), 0.01);
        assertEquals(zombie.m_21233_(), zombie.m_21223_());
        // The pool must refuse a 1000-point hit, and within another 100 ticks it must be removed.
        assertFalse(pool.m_6469_(pool.m_269291_().m_269264_(), 1000));
        TestWorld.tick(100);
        assertTrue(pool.m_213877_());
    }
}
