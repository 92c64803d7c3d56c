/*
 * Drives the /syriria_spawn command and forced spawn checks, and checks that game content and the
 * setPhase command read and move one shared world progress. Floors and night time are set by hand
 * only around the forced checks and put back afterwards, so later tests see the usual level.
 * Answers are read from the command source's successes or from the messages sent to the player.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import syriria.Init.CreatureRegister;
import syriria.Date.ReignProgressData;
import syriria.Init.EffectRegister;

/** gameContent's EntitySpawnManager and its /syriria_spawn command. */
class SpawnManagerTest {

    @Test
    void spawnCommandsAnswerAndForcedChecksSpawnThePhaseMobsOutsideThePlayersSafeZone() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        ReignProgressData.get(level).setPhase(level, 0);
        ServerPlayer p = TestWorld.player(0.5, 0.5);
        CommandSourceStack player = new CommandSourceStack(TestWorld.mod().server, level, p.m_20182_(), p, 0, "player");
        // A source at permission level 0 gets 0 back from the dispatcher, meaning the force
        // command did not run for it.
        assertEquals(0, TestWorld.mod().server.m_129892_().m_230957_(player, "syriria_spawn force"), "force and reload are for operators");
        assertTrue(TestWorld.run(p, "syriria_spawn reload").successes.get(0).getString().contains("刷怪系统已重新初始化"));
        TestWorld.run(p, "syriria_spawn status");
        // Phase 0 is expected to hold 2 spawn configurations; the § codes are the game's colour
        // codes inside the text.
        assertTrue(TestWorld.said(p, "当前阶段: §e0") && TestWorld.said(p, "当前阶段配置数: §e2"), p.messages.toString());
        assertTrue(TestWorld.run(p, "syriria_spawn debug on").successes.get(0).getString().contains("调试模式已启用"));
        // floors under the two heights a BOTH spawn tries, at night
        for (int x = -31; x <= 31; x++) for (int z = -31; z <= 31; z++) for (int y : new int[] {38, 88}) level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
        long day = level.dayTime;
        level.dayTime = 18000;
        // Each forced check may spawn nothing, so 25 of them are run before asking for at least
        // one mob.
        for (int i = 0; i < 25; i++) TestWorld.run(p, "syriria_spawn force");
        level.blocks.clear();
        level.dayTime = day;
        assertTrue(TestWorld.said(p, "强制刷怪完成"));
        var spawned = level.entities.stream().filter(e -> e.m_6095_() == CreatureRegister.BOOLY_MEAT.get() || e.m_6095_() == CreatureRegister.SOURCE_BUG.get()).toList();
        assertFalse(spawned.isEmpty());
        // Distance is compared squared: at least 32 × 32 = 1024 means no spawn within 32 blocks of
        // the player.
        for (Entity e : spawned) assertTrue(e.m_20280_(p) >= 32 * 32, e.toString());
    }

    @Test
    void gameContentReadsAndMovesTheOneWorldProgressThatTheCommandsSet() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        ServerPlayer p = TestWorld.player(0.5, 0.5);
        TestWorld.run(p, "setPhase 5");
        int progress = ReignProgressData.get(level).getProgress();
        // An out-of-range phase of 11 must leave both phase and progress exactly as setPhase 5
        // left them.
        TestWorld.run(p, "setPhase 11");
        assertEquals(5, ReignProgressData.getPhase(level));
        assertEquals(progress, ReignProgressData.get(level).getProgress());
        TestWorld.run(p, "syriria_spawn status");
        assertTrue(TestWorld.said(p, "当前阶段: §e5"), p.messages.toString());
        LivingEntity cow = TestWorld.spawn(EntityType.COW, 3, 64, 3);
        cow.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 200, 0));
        // Killing a polluted cow must raise the same progress the command set, read one tick after
        // the death.
        cow.m_6074_();
        TestWorld.tick(1);
        assertTrue(ReignProgressData.get(level).getProgress() > progress);
    }
}
