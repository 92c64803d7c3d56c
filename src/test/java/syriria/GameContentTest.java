/*
 * Integration tests that load the mod into TestWorld and check how its gameContent mobs, effects
 * and items behave: registry contents, which effects a mob accepts, conversion of victims and
 * dying carriers, timed evolution, wandering, sphere block breaking, the wave shock's path and
 * falling-stone collisions. Most tests clear the world, spawn entities at chosen coordinates, tick
 * a fixed number of times and then count entities by type through count. Tests that place blocks
 * clear level.blocks when they finish.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;
import syriria.Init.EffectRegister;
import syriria.Init.ItemRegister;
import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.gameContent.entity.SkillEntity.Waveshock.WaveShockEntity;
import syriria.gameContent.entity.baseEntity.Matured;
import syriria.gameContent.entity.host.FallingStone.FallingStone;
import syriria.gameContent.entity.host.SimHuman.SimHumanEntity;
import syriria.unit.methodUnit.EntityEvolve;

/** The gameContent mobs, effects and items joined to the program. */
class GameContentTest {
    /**
     * Counts every entity in the level list whose type is exactly this one. It applies no removal
     * filter, unlike the has check in the effects tests.
     */
    static long count(EntityType<?> type) { return TestWorld.level().entities.stream().filter(e -> e.m_6095_() == type).count(); }

    /**
     * Builds an id in the "syriria" namespace from a bare path.
     */
    static ResourceLocation id(String path) { return new ResourceLocation("syriria", path); }

    /** A falling stone, which nothing spawns or moves, made with the snowball's type; hit runs its collision. */
    static class Stone extends FallingStone {
        Stone() { super(EntityType.f_20477_, TestWorld.level()); }
        void hit(HitResult r) { m_6532_(r); }
    }

    @Test
    void loadingRegistersTheGameContentTypesEffectsAndItemsAndEveryIdTheEvolutionRulesName() {
        // mod() is called before any registry lookup so that the registries are filled.
        TestWorld.mod();
        for (String t : List.of("bloody_meat", "source_bug", "infection_cow", "infection_sheep", "infection_pig", "infection_villager", "sim_human",
                "infected_enderman", "infected_iron_golem", "deep_infected_human", "decayer", "tower_of_calamity", "stone_breaker", "small_tuxishou",
                "street_maker", "meatsmall", "the_fine", "wave_shock"))
            assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id(t)), t);
        for (String e : List.of("hunting", "hunting_player", "calling", "coth")) assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(id(e)), e);
        for (String i : List.of("sim_human_egg", "tower_of_calamity_egg", "death_leader", "guard_saber", "body_breaker", "pollution_axe", "bone_handle",
                "host_remains_small", "host_remains_large"))
            assertTrue(ForgeRegistries.ITEMS.containsKey(id(i)), i);
        // Every target of every evolution rule must name a registered entity type. Each target id
        // is parsed as a complete ResourceLocation, so an id with no namespace would be looked up
        // under minecraft.
        EntityEvolve.getEvolutionRules().values().forEach(targets -> targets.forEach(t ->
                assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation(t.getTargetEntityId())), t.getTargetEntityId())));
    }

    @Test
    void aGameContentMobTakesVanillaAndModEffectsAndRefusesAnUnregisteredOne() {
        TestWorld.clear();
        LivingEntity decayer = TestWorld.spawn(CreatureRegister.DECAYER.get(), 0, 64, 0);
        // A vanilla effect at amplifier 4 and a mod effect must both be accepted. The anonymous
        // MobEffect created in the next assertion is never registered and must be refused.
        assertTrue(decayer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 4)));
        assertTrue(decayer.m_7292_(new MobEffectInstance(EffectRegister.HUNTING.get(), 100)));
        assertFalse(decayer.m_7292_(new MobEffectInstance(new MobEffect(MobEffectCategory.HARMFUL, 0) {}, 100)));
    }

    @Test
    void simHumanFromItsEggKillsANearbyVillagerIntoAnInfectedVillagerAndSparesAnInfectedCow() {
        TestWorld.clear();
        // A block is placed at y 63 under (0, 0) so the egg, used by a player standing at (0.5,
        // 64, 0.5) with the angle set to 90, has a block to act on.
        TestWorld.level().m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        ServerPlayer p = TestWorld.player(0.5, 0.5);
        p.m_7678_(0.5, 64, 0.5, 0, 90);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.SIM_HUMAN_EGG.get()));
        assertEquals(InteractionResult.SUCCESS, p.m_21205_().m_41682_(TestWorld.level(), p, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(1, count(CreatureRegister.SIM_HUMAN.get()));
        p.m_146870_();
        // The infected cow at x 1.5 is closer to the sim human than the villager at x 4.5. After
        // 200 ticks the villager must be gone, exactly one infected villager must exist, and the
        // cow must remain.
        Entity cow = TestWorld.spawn(CreatureRegister.INFECTION_COW.get(), 1.5, 64, 0.5);
        Entity villager = TestWorld.spawn(EntityType.VILLAGER, 4.5, 64, 0.5);
        TestWorld.tick(200);
        assertTrue(villager.m_213877_());
        assertEquals(1, count(CreatureRegister.INFECTION_VILLAGER.get()));
        assertFalse(cow.m_213877_());
        TestWorld.level().blocks.clear();
    }

    @Test
    void aStreetMakersKillLeavesAPlayerInTheLevelAndRaisesAnotherStreetMakerWhereItFell() {
        TestWorld.clear();
        ServerPlayer p = TestWorld.player(2, 0);
        p.m_21153_(1);
        // The player is left at health 1, two blocks from the street maker, and doHurtGoal is
        // called directly instead of waiting for the AI. The player must not be removed, and a
        // second street maker must appear.
        TestWorld.spawn(CreatureRegister.PI_JING_SHOU.get(), 0, 64, 0).doHurtGoal(p);
        assertFalse(p.m_213877_(), "the player dies the normal way, not removed");
        assertEquals(2, count(CreatureRegister.PI_JING_SHOU.get()));
    }

    @Test
    void aCowDyingUnderPollutionOrHuntingBecomesOneInfectedCow() {
        // Phase 3 is set once, before the loop. Each pass then clears the world and tries one
        // effect.
        ReignProgressData.get(TestWorld.level()).setPhase(TestWorld.level(), 3);
        for (MobEffect effect : List.of(EffectRegister.POLLUTION.get(), EffectRegister.HUNTING.get())) {
            TestWorld.clear();
            var cow = TestWorld.spawn(EntityType.COW, 0, 64, 0);
            cow.m_7292_(new MobEffectInstance(effect, 200, 0));
            // 1000 damage from the cow's own damage sources kills it outright. One tick later the
            // cow must be removed and replaced by exactly one INFECTION_COW and no POLLUTION_COW;
            // the failure message names the effect.
            cow.m_6469_(cow.m_269291_().m_269264_(), 1000);
            TestWorld.tick(1);
            assertTrue(cow.m_213877_());
            assertEquals(1, count(CreatureRegister.INFECTION_COW.get()), effect.toString());
            assertEquals(0, count(CreatureRegister.POLLUTION_COW.get()), effect.toString());
        }
    }

    @Test
    void aLoneBloodyMeatEvolvesIntoTheTowerWhichSummonsSmallMeat() {
        TestWorld.clear();
        TestWorld.spawn(CreatureRegister.BOOLY_MEAT.get(), 10000, 64, 0); // far from the natural spawns around earlier players
        // After 9001 ticks the lone bloody meat must be gone and one tower must exist. A further
        // 621 ticks must then produce at least two MEATSMALL.
        TestWorld.tick(9001);
        assertEquals(0, count(CreatureRegister.BOOLY_MEAT.get()));
        assertEquals(1, count(CreatureRegister.TOWER.get()));
        TestWorld.tick(621);
        assertTrue(count(CreatureRegister.MEATSMALL.get()) >= 2);
    }

    @Test
    void anInfectedVillagerEvolvesSixHundredTicksAfterItsThirdKill() {
        TestWorld.clear();
        Entity host = TestWorld.spawn(CreatureRegister.INFECTION_VILLAGER.get(), 10000, 64, 0);
        for (int i = 0; i < 3; i++) {   // each kill is converted; the converted ones are taken away so the host makes all three
            // Each victim spawns one block from the host with health 1.
            TestWorld.spawn(EntityType.VILLAGER, 10001, 64, 0).m_21153_(1);
            TestWorld.tick(100);
            // 2 counts the host plus the villager just converted.
            assertEquals(2, count(CreatureRegister.INFECTION_VILLAGER.get()));
            TestWorld.level().entities.stream().filter(e -> e != host && e.m_6095_() == host.m_6095_()).toList().forEach(Entity::m_146870_);
        }
        // 600 ticks after the third kill the host must be gone, and exactly one entity of the
        // three possible evolved types must exist. Summing the three counts accepts whichever type
        // was chosen.
        TestWorld.tick(600);
        assertEquals(0, count(CreatureRegister.INFECTION_VILLAGER.get()));
        assertEquals(1, count(CreatureRegister.DECAYER.get()) + count(CreatureRegister.CORRUPTED_VANGUARD.get()) + count(CreatureRegister.DEEP_HUAMN.get()));
    }

    @Test
    void theFineRemovesNearbyLivingThatAreNotPollution() {
        TestWorld.clear();
        TestWorld.spawn(CreatureRegister.THE_FINE.get(), 0, 64, 0);
        // The plain cow is 10 blocks from the fine; the infected cow is at (10, 64, 2). Membership
        // in the entity list is checked, not a removal flag.
        Entity cow = TestWorld.spawn(EntityType.COW, 10, 64, 0), infected = TestWorld.spawn(CreatureRegister.INFECTION_COW.get(), 10, 64, 2);
        TestWorld.tick(1);
        assertFalse(TestWorld.level().entities.contains(cow));
        assertTrue(TestWorld.level().entities.contains(infected));
    }

    @Test
    void anInfectedEndermanTeleportsNextToAFarTarget() {
        TestWorld.clear();
        Entity enderman = TestWorld.spawn(CreatureRegister.INFECTED_ENDERMAN.get(), 0, 64, 0);
        TestWorld.spawn(EntityType.VILLAGER, 50, 64, 0);
        // The villager is 50 blocks along x. After 25 ticks the enderman's x must be beyond 50.
        TestWorld.tick(25);
        assertTrue(enderman.m_20185_() > 50, "lands past the villager");
    }

    @Test
    void aWanderingHostileMobPicksANewSpotOnceItReachesItsFirst() {
        TestWorld.clear();
        // A 41 by 41 floor at y 63, centred on x 10000, gives the mob ground to pick wander spots
        // on.
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) TestWorld.level().m_46597_(new BlockPos(10000 + x, 63, z), Blocks.f_50069_.m_49966_());
        // The mob is built directly with the INFECTION_PIG type, positioned, and then added to the
        // level before the first tick picks its target.
        WanderingHostileEntity mob = new WanderingHostileEntity(CreatureRegister.INFECTION_PIG.get(), TestWorld.level());
        mob.m_7678_(10000.5, 64, 0.5, 0, 0);
        TestWorld.level().m_7967_(mob);
        TestWorld.tick(1);
        BlockPos first = mob.getWanderTarget();
        assertNotNull(first);
        // The loop ticks for up to 600 ticks while the target is still the same object.
        // assertNotSame compares identity, so a new BlockPos with equal coordinates also passes.
        for (int t = 0; t < 600 && mob.getWanderTarget() == first; t++) TestWorld.tick(1);
        assertNotSame(first, mob.getWanderTarget());
        TestWorld.level().blocks.clear();
    }

    @Test
    void theMaturedSphereBreakerKeepsToItsRadius() {
        TestWorld.clear();
        // By block coordinates, near is 1 block from the cow's block (0, 64, 0). corner is 2 off
        // on every axis, about 3.46 blocks away, which is outside the radius of 2 passed below.
        BlockPos near = new BlockPos(1, 64, 0), corner = new BlockPos(2, 66, 2);
        TestWorld.level().m_46597_(near, Blocks.f_50069_.m_49966_());
        TestWorld.level().m_46597_(corner, Blocks.f_50069_.m_49966_());
        Matured.dobreakBlocksInSphere(TestWorld.spawn(EntityType.COW, 0.5, 64, 0.5), 2, 50, false);
        assertTrue(TestWorld.level().m_8055_(near).m_60795_());
        assertFalse(TestWorld.level().m_8055_(corner).m_60795_());
        TestWorld.level().blocks.clear();
    }

    @Test
    void aWaveShockMovesAlongItsHeadingTrueHurtingWhatItCrossesThenExpires() {
        TestWorld.clear();
        // The wave starts at the origin; the cow is at z 2 and the weak cow at z 1 with health 1.
        WaveShockEntity wave = TestWorld.spawn(CreatureRegister.WAVE_SHOCK.get(), 0, 64, 0);
        var cow = TestWorld.spawn(EntityType.COW, 0, 64, 2);
        var weak = TestWorld.spawn(EntityType.COW, 0, 64, 1);
        weak.m_21153_(1);
        TestWorld.tick(20);
        // After 20 ticks the wave must be past z 1.5 with x still exactly 0, so it moved only
        // along z.
        assertTrue(wave.m_20189_() > 1.5 && wave.m_20185_() == 0);
        assertTrue(cow.m_21223_() < cow.m_21233_());
        assertEquals(Pose.DYING, weak.m_20089_(), "true damage to 0 runs the death");
        // Together with the first 20, these 180 ticks make 200, after which the wave must have
        // been removed.
        TestWorld.tick(180);
        assertTrue(wave.m_213877_());
    }

    @Test
    void aFallingStoneHurtsWhatItHitsEvolvesItsOwnerAndSetsOffItsTntWhereItLands() {
        TestWorld.clear();
        // The thrower is a bloody meat at x 10000, far from the villager it hits.
        LivingEntity villager = TestWorld.spawn(EntityType.VILLAGER, 0, 64, 0), thrower = TestWorld.spawn(CreatureRegister.BOOLY_MEAT.get(), 10000, 64, 0);
        Stone stone = new Stone();
        // The thrower is passed to m_5602_. The villager's m_21188_ must then be that thrower, and
        // the thrower must be replaced by a tower.
        stone.m_5602_(thrower);
        stone.hit(new EntityHitResult(villager, villager.m_20182_()));
        assertSame(thrower, villager.m_21188_(), "hurt by the thrower's stone");
        assertEquals(0, count(CreatureRegister.BOOLY_MEAT.get()));
        assertEquals(1, count(CreatureRegister.TOWER.get()));
        // The second stone passes nothing to m_5602_ and lands on the top face of the block at
        // (100, 63, 0). The villager one block away at z 1 must lose health.
        LivingEntity near = TestWorld.spawn(EntityType.VILLAGER, 100, 64, 1);
        new Stone().hit(new BlockHitResult(new Vec3(100, 64, 0), Direction.UP, new BlockPos(100, 63, 0), false));
        assertTrue(near.m_21223_() < near.m_21233_());
    }
}
