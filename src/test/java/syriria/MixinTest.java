/*
 * Checks that a mob marked high-level has each drop in health clamped, while rises and unmarked
 * mobs pass unchanged. The expected numbers put the largest loss per change at max health over
 * getMinKillCount, here 12 / 3 = 4, whether the drop comes from damage or from setting health
 * directly.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import syriria.Custom.ModCreature.PollutionPigEntity.PollutionPigEntity;
import syriria.Init.CreatureRegister;
import syriria.gameContent.entity.baseEntity.IHighLevelEntityData;

class MixinTest {
    /** Matured's mobs cut their own losses to the same share first, so the mixin's cut is seen on a registered mob made high-level here. */
    static class HighLevelPig extends PollutionPigEntity implements IHighLevelEntityData {
        HighLevelPig(Level level) { super(CreatureRegister.POLLUTION_PIG.get(), level); }
        public int getMinKillCount() { return 3; }
    }

    @Test
    void aHighLevelEntityLosesAtMostMaxOverMinKillCountPerSetHealthAndOthersAreUntouched() {
        HighLevelPig pig = new HighLevelPig(TestWorld.level());
        assertEquals(12, pig.m_21223_());
        // A 100-point hit is expected to leave 12 − 4 = 8 and the pig still alive.
        pig.m_6469_(pig.m_269291_().m_269264_(), 100);
        assertEquals(8, pig.m_21223_());
        assertTrue(pig.m_6084_());
        // Setting 7 from 8 is a loss of 1, within the cap of 4, so it lands as asked; setting 12
        // is a rise and is left alone.
        pig.m_21153_(7);
        assertEquals(7, pig.m_21223_());
        pig.m_21153_(12);
        assertEquals(12, pig.m_21223_());
        // The plain pig lacks the interface, so setting it to 0 is expected to land at 0.
        PollutionPigEntity plain = CreatureRegister.POLLUTION_PIG.get().m_20615_(TestWorld.level());
        plain.m_21153_(0);
        assertEquals(0, plain.m_21223_());
    }
}
