/*
 * Exercises three server-side services against the shared level. World progress and kill points
 * are written, saved, and read back after the storage cache is emptied, so they must come back
 * from their saved form. Timers are added per level and counted by how often their task runs as
 * the server ticks; removeWorldTimers returns how many were still registered, which both checks
 * and cleans up. Entity tracking is read as a count before and after a spawn and a removal.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;
import syriria.Date.ReignProgressData;
import syriria.gameContent.data.killPointsData.KillPointsManager;
import syriria.gameContent.timer.CentralTimerManager;
import syriria.utils.SafeEntitySystem;

/** gameContent's saved data, its central timer and the safe entity registry. */
class ServerServicesTest {
    @Test
    void killAndReignDataLiveSideBySideAndSurviveASaveAndReload() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        ReignProgressData.get(level).setPhase(level, 2);
        ReignProgressData.addToWorldProgress(level, 3500);
        KillPointsManager.setKillPoints(level, 0);
        KillPointsManager.addKillPoints(level, 7);
        level.m_8895_().m_78151_();
        // Emptying the storage cache after the save means the values below are loaded back rather
        // than taken from the objects already in memory.
        level.m_8895_().cache.clear();
        assertEquals(2, ReignProgressData.getPhase(level));
        // Phase 2 begins at 30000, so adding 3500 gives 33500 while the phase stays 2.
        assertEquals(30000 + 3500, ReignProgressData.get(level).getProgress());
        assertEquals(7, KillPointsManager.getKillPoints(level));
    }

    @Test
    void theCentralTimerRunsItsTasksWithTheServerTicksUntilRemoved() {
        TestWorld.clear();
        AtomicInteger runs = new AtomicInteger();
        // A repeating timer every 5 ticks runs twice in 10 ticks and then stays registered, so
        // removal finds 1.
        CentralTimerManager.getInstance().addWorldTimer(TestWorld.level(), "t2", runs::incrementAndGet, 5, true);
        TestWorld.tick(10);
        assertEquals(2, runs.get());
        assertEquals(1, CentralTimerManager.getInstance().removeWorldTimers(TestWorld.level()));
        TestWorld.tick(10);
        assertEquals(2, runs.get());
    }

    @Test
    void aOneShotTimerRunsOnceAndLeavesItsGroupWhileTheServerTicks() {
        TestWorld.clear();
        AtomicInteger runs = new AtomicInteger();
        CentralTimerManager.getInstance().addWorldTimer(TestWorld.level(), "once", runs::incrementAndGet, 1, false);
        TestWorld.tick(5);
        assertEquals(1, runs.get());
        // A one-shot timer drops out of its group after its single run, so removal finds 0.
        assertEquals(0, CentralTimerManager.getInstance().removeWorldTimers(TestWorld.level()));
    }

    @Test
    void anEveryTickTimerKeepsRunningPastTenThousandRunsAndTheCleanup() throws InterruptedException {
        TestWorld.clear();
        AtomicInteger runs = new AtomicInteger();
        CentralTimerManager.getInstance().addWorldTimer(TestWorld.level(), "long", runs::incrementAndGet, 1, true);
        // 10001 ticks take the run count past 10000; after the sleep, the next ticks let the
        // cleanup run, and the timer must survive it: 10001 + 2 = 10003 runs.
        TestWorld.tick(10001);
        Thread.sleep(10_050);   // the cleanup runs at most once per 10 s of wall time
        TestWorld.tick(2);
        assertEquals(10003, runs.get());
        assertEquals(1, CentralTimerManager.getInstance().removeWorldTimers(TestWorld.level()));
    }

    @Test
    void theSafeEntitySystemTracksEntitiesJoiningAndLeavingTheLevel() {
        TestWorld.clear();
        int before = SafeEntitySystem.getActiveEntityCount();
        var cow = TestWorld.spawn(EntityType.COW, 0, 64, 0);
        assertEquals(before + 1, SafeEntitySystem.getActiveEntityCount());
        // Removal shows in the count only after the next tick.
        cow.m_146870_();
        TestWorld.tick(1);
        assertEquals(before, SafeEntitySystem.getActiveEntityCount());
    }
}
