/*
 * Checks the world progress kept in ReignProgressData: how points move the phase between bands,
 * which events add points, and what the phase changes for mobs. Progress adds up across calls
 * within a test, so each assertion depends on every amount added before it. Mob effects are seen
 * by ticking the server and then counting entities or reading max health.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import syriria.Custom.ModCreature.PollutionZombieEntity.PollutionZombieEntity;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;
import syriria.Init.EffectRegister;

class ProgressTest {
    @Test
    void bandsSetThePhaseAndAnnounceOnlyTheBandReached() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        ReignProgressData.get(level).setPhase(level, 0);
        ServerPlayer p = TestWorld.player(0, 0);
        // Starting from 0, 8000 reaches phase 1, 8100 + 41900 = 50000 reaches 3, 50000 − 45000 =
        // 5000 drops back to 0, and 5000 + 25000 = 30000 reaches 2.
        ReignProgressData.addToWorldProgress(level, 8000);
        assertEquals(1, ReignProgressData.getPhase(level));
        ReignProgressData.addToWorldProgress(level, 100);
        ReignProgressData.addToWorldProgress(level, 41900);
        assertEquals(3, ReignProgressData.getPhase(level));
        ReignProgressData.addToWorldProgress(level, -45000);
        assertEquals(0, ReignProgressData.getPhase(level));
        ReignProgressData.addToWorldProgress(level, 25000);
        assertEquals(2, ReignProgressData.getPhase(level));
        // The jump from 1 to 3 announces only the band reached and not the one skipped, the drop
        // to 0 announces nothing, and the return to 2 gives that band's text followed by the join
        // prompt.
        List<String> said = p.messages.stream().map(Component::getString).toList();
        assertEquals(List.of("破土", "亡归", "沦陷"), said.subList(0, 3));
        assertTrue(said.get(3).startsWith("臣服"), said.toString());
    }

    @Test
    void killsAndConversionsAddProgress() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        ReignProgressData data = ReignProgressData.get(level);
        data.setPhase(level, 1);
        PollutionZombieEntity zombie = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 0);
        LivingEntity prey = TestWorld.spawn(EntityType.COW, 1, 64, 0);
        prey.m_21153_(1);
        prey.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 100));
        // The prey has 1 health and the pollution effect, so this hit kills it; at phase 1
        // progress starts from 8000, and 8003 means that kill adds 3.
        zombie.CdoHurtTarget(prey, 4, 2.5F, 0.7F);
        assertEquals(8003, data.getProgress());
        LivingEntity cow = TestWorld.spawn(EntityType.COW, 5, 64, 0);
        cow.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 100));
        // A polluted cow set to 0 health converts one tick later; the conversion adds 1, taking
        // progress to 8004, and a pollution cow must stand at x 5.
        cow.m_21153_(0);
        TestWorld.tick(1);
        assertEquals(8004, data.getProgress());
        assertTrue(level.entities.stream().anyMatch(e -> e.m_6095_() == CreatureRegister.POLLUTION_COW.get() && e.m_20185_() == 5));
    }

    @Test
    void aHostSeenBeforePhaseSevenTakesTheBoostOnceTheWorldReachesIt() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        ReignProgressData.get(level).setPhase(level, 3);
        LivingEntity cow = TestWorld.spawn(CreatureRegister.INFECTION_COW.get(), 10000, 64, 0);
        TestWorld.tick(1);
        assertEquals(12, cow.m_21233_());
        ReignProgressData.get(level).setPhase(level, 7);
        // Max health goes from 12 to 24 while ticking after the phase change, so the phase-7 boost
        // reaches a mob already in the world and not only newly spawned ones.
        TestWorld.tick(200);
        assertEquals(24, cow.m_21233_());
    }

    @Test
    void bloodyFleshSpawnsAtNightAndCorruptedSpritePastPhaseFour() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        level.blocks.clear();
        // A 100 by 100 floor at y 63 around the player gives spawns somewhere to stand.
        for (int x = -50; x < 50; x++) for (int z = -50; z < 50; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        TestWorld.player(0, 0);
        ReignProgressData.get(level).setPhase(level, 4);
        // Day time 1000 is morning and 18000 is midnight in the 24000-tick day; nothing may spawn
        // by day.
        level.m_46746_(1000);
        TestWorld.tick(400);
        assertEquals(List.of(0L, 0L), counts(level));
        level.m_46746_(18000);
        TestWorld.tick(400);
        assertTrue(counts(level).get(0) > 0);
        assertEquals(0, counts(level).get(1));
        // Phase 4 at night gives flesh but no sprite; phase 5 must bring a sprite.
        ReignProgressData.get(level).setPhase(level, 5);
        boolean sprite = false;   // a sprite flies at the player and bursts, so it is looked for each tick
        for (int t = 0; t < 400 && !sprite; t++) { TestWorld.tick(1); sprite = counts(level).get(1) > 0; }
        assertTrue(sprite);
    }

    /**
     * Returns the count of bloody flesh, then of corrupted sprites, always in that order.
     */
    static List<Long> counts(ServerLevel level) {
        return List.of(level.entities.stream().filter(e -> e.m_6095_() == CreatureRegister.BLOODY_FLESH.get()).count(),
                level.entities.stream().filter(e -> e.m_6095_() == CreatureRegister.CORRUPTED_SPRITE.get()).count());
    }
}
