/*
 * Tests the per-player pollution state kept by PollutionHelper: the player chooses with a command,
 * an operator sets it with another, and the state must be saved with the player's data, carried
 * over a respawn clone and respected by zombie targeting. join sets the world phase before placing
 * the player, because the join prompt depends on the phase at that moment.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import syriria.Custom.ModCreature.PollutionZombieEntity.PollutionZombieEntity;
import syriria.Date.PollutePlayer.PollutionHelper;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;

class PollutionChoiceTest {
    static ServerPlayer join(String name, int phase) {
        ReignProgressData.get(TestWorld.level()).setPhase(TestWorld.level(), phase);
        ServerPlayer p = new ServerPlayer(TestWorld.level(), name);
        p.m_7678_(0, 64, 0, 0, 0);
        TestWorld.mod().server.m_6846_().placeNewPlayer(p);
        return p;
    }


    @Test
    void choiceIsStoredChangedBySetAndSavedWithThePlayer() {
        TestWorld.clear();
        ServerPlayer p = join("Chooser", 2);
        TestWorld.run(p, "pollution choose true");
        assertTrue(TestWorld.said(p, "很好"));
        assertTrue(PollutionHelper.isPlayerPolluted(p) && PollutionHelper.hasPlayerChosen(p));
        // The tag is saved while the player is polluted, so loading it must restore that state
        // even though the later set command clears it on the live player.
        CompoundTag saved = p.m_20240_(new CompoundTag());
        var set = TestWorld.run(p, "pollution set Chooser false");
        assertEquals("已设置 1 名玩家的污染状态为 未污染", set.successes.get(0).getString());
        assertFalse(PollutionHelper.isPlayerPolluted(p));
        // A fresh player with the same name shows the state is read from the tag alone.
        ServerPlayer loaded = new ServerPlayer(TestWorld.level(), "Chooser");
        loaded.m_20258_(saved);
        assertTrue(PollutionHelper.isPlayerPolluted(loaded) && PollutionHelper.hasPlayerChosen(loaded));
    }

    @Test
    void aPlayerMadeAnewAtRespawnKeepsTheChoiceAndIsNotPromptedAgain() {
        TestWorld.clear();
        ServerPlayer dead = join("Respawner", 2);
        TestWorld.run(dead, "pollution choose true");
        dead.m_142687_(Entity.RemovalReason.KILLED);
        ServerPlayer respawned = new ServerPlayer(TestWorld.level(), "Respawner");
        // The Clone event is posted by hand as a death respawn and before placeNewPlayer, so the
        // choice is already copied when the join checks whether to prompt.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, dead, true));
        TestWorld.mod().server.m_6846_().placeNewPlayer(respawned);
        assertTrue(PollutionHelper.isPlayerPolluted(respawned) && PollutionHelper.hasPlayerChosen(respawned));
        assertFalse(TestWorld.said(respawned, "臣服？还是死亡"));
    }

    @Test
    void onlyPlayersJoiningFromPhaseTwoArePrompted() {
        TestWorld.clear();
        // Joining at phase 1 gives no prompt, while joining at phase 2 does.
        assertFalse(TestWorld.said(join("Early", 1), "臣服？还是死亡"));
        assertTrue(TestWorld.said(join("Late", 2), "臣服？还是死亡"));
    }

    @Test
    void zombieTargetSearchPassesOverAPollutedPlayer() {
        TestWorld.clear();
        ServerPlayer polluted = join("Polluted", 0), clean = join("Clean", 0);
        // The polluted player is nearer, at 2 blocks against 6, so picking the clean one shows the
        // search skips the polluted player rather than taking the nearest.
        PollutionHelper.setPlayerPolluted(polluted, true);
        polluted.m_7678_(2, 64, 0, 0, 0);
        clean.m_7678_(6, 64, 0, 0, 0);
        PollutionZombieEntity zombie = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0, 64, 0);
        TestWorld.tick(5);
        assertSame(clean, zombie.m_5448_());
    }
}
