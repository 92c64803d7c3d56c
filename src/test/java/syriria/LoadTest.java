/*
 * Two tests. One checks that mod loading puts syriria entries into seven Forge registries and
 * gives each creature type a renderer, plus default attributes when an instance it creates is a
 * LivingEntity. The other runs the progress commands through TestWorld.run and checks progress,
 * phase, replies and a refused argument.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;

class LoadTest {
    @Test
    void loadingFillsEveryRegisterAndGivesEachLivingTypeAttributesAndARenderer() {
        var mod = TestWorld.mod();
        // Each of the seven registries must hold at least one key in the "syriria" namespace.
        for (IForgeRegistry<?> r : List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.SOUND_EVENTS))
            assertTrue(r.getKeys().stream().anyMatch(k -> k.m_135827_().equals("syriria")), r.toString());
        for (RegistryObject<EntityType<?>> o : CreatureRegister.ENTITIES.getEntries()) {
            EntityType<?> type = o.get();
            assertTrue(mod.renderers.entityRenderers.containsKey(type), o.getId() + " has no renderer");
            // An instance is created in mod.level only to test whether the type is living;
            // non-living types need no attributes.
            if (type.m_20615_(mod.level) instanceof LivingEntity)
                assertTrue(DefaultAttributes.SUPPLIERS.containsKey(type), o.getId() + " has no attributes");
        }
    }

    @Test
    void progressCommandsAnswerAndBadArgumentsAreRefused() {
        ServerPlayer p = TestWorld.player(0, 0);
        ReignProgressData data = ReignProgressData.get(TestWorld.level());
        // Phase is reset to 0 so that adding 30000 progress must move it to phase 2.
        data.setPhase(TestWorld.level(), 0);
        TestWorld.run(p, "addProgress 30000");
        assertEquals(30000, data.getProgress());
        assertEquals(2, ReignProgressData.getPhase(TestWorld.level()));
        assertTrue(TestWorld.said(p, "增加点数30000"));
        TestWorld.run(p, "setPhase 3");
        assertEquals(3, ReignProgressData.getPhase(TestWorld.level()));
        assertTrue(TestWorld.said(p, "阶段已为你设计为3"));
        // addProgress 0 must be refused, leaving exactly one failure on the returned source.
        CommandSourceStack refused = TestWorld.run(p, "addProgress 0");
        assertEquals(1, refused.failures.size());
    }
}
