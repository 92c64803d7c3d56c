/*
 * Spawns three registered mob types and expects each to get its own class's max health (12, 18 and
 * 65), and the poisonous beast to come out as a YuDuShouEntity.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import syriria.gameContent.entity.host.YuDuShou.YuDuShouEntity;
import syriria.Init.CreatureRegister;

class MobAttributesTest {
    @Test
    void sheepShieldAndPoisonousBeastGetTheirOwnClassesAttributes() {
        TestWorld.clear();
        assertEquals(12, TestWorld.spawn(CreatureRegister.POLLUTION_SHEEP.get(), 0, 64, 0).m_21233_());
        assertEquals(18, TestWorld.spawn(CreatureRegister.POLLUTION_SHIELD.get(), 0, 64, 0).m_21233_());
        var beast = TestWorld.spawn(CreatureRegister.POISONOUS_BEAST.get(), 0, 64, 0);
        assertInstanceOf(YuDuShouEntity.class, beast);
        assertEquals(65, beast.m_21233_());
    }
}
