/*
 * Builds the mod's client renderers and particles against the test world and checks both what they
 * name and what they emit. Each registered creature's renderer is created, its texture or GeckoLib
 * model, texture and animation files must exist on the classpath, and it then draws once into a
 * shared buffer. One block entity renderer gets the same check. YU_X's "pull" and "pulling"
 * properties are read around a use of the item. The lightning arc and the arc particle draw into a
 * recording consumer, whose corners must form whole quads of four distinct points.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import syriria.Init.BlockRegister;
import syriria.CustomMethod.Render.LightningVertexRenderer;
import syriria.Init.CreatureRegister;
import syriria.Init.ParRegister;
import syriria.Init.WeaponRegister;

class ClientTest {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void assertResources(GeoModel m, GeoAnimatable animatable) {
        ResourceLocation anim = m.getAnimationResource(animatable); // corrosive_liquid names none
        for (ResourceLocation r : new ResourceLocation[] {m.getModelResource(animatable), m.getTextureResource(animatable), anim != null ? anim : m.getModelResource(animatable)})
            assertNotNull(ClientTest.class.getResource("/assets/" + r.m_135827_() + "/" + r.m_135815_()), r + " is missing");
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyRendererBuildsNamesResourcesThatExistAndDrawsNothing() {
        var mod = TestWorld.mod();
        MultiBufferSource buffers = new MultiBufferSource.BufferSource();
        for (RegistryObject<EntityType<?>> o : CreatureRegister.ENTITIES.getEntries()) {
            Entity e = o.get().m_20615_(mod.level);
            // The renderer provider is looked up by entity type in mod.renderers and built with a
            // fresh context.
            EntityRenderer r = ((EntityRendererProvider) mod.renderers.entityRenderers.get(o.get())).create(new EntityRendererProvider.Context());
            // GeckoLib renderers have all three files checked. Any other renderer except
            // NoopRenderer must have the texture from m_5478_ under assets/syriria, whatever
            // namespace that texture names.
            if (r instanceof GeoEntityRenderer g) assertResources(g.getGeoModel(), (GeoAnimatable) e);
            else if (!(r instanceof NoopRenderer)) assertNotNull(getClass().getResource("/assets/syriria/" + r.m_5478_(e).m_135815_()), o.getId().toString());
            if (e instanceof LivingEntity l) l.f_20919_ = 2;
            // The one buffers source is shared by all draws. Nothing is asserted on what lands in
            // it; the call only has to complete.
            r.m_7392_(e, 0, 0.5F, new PoseStack(), buffers, 0xF000F0);
        }
        // Only the first block entity renderer key is checked. iterator().next() throws if no
        // block entity renderer was registered.
        var beType = mod.renderers.blockEntityRenderers.keySet().iterator().next();
        // The block entity is built at the origin with REMAINS_SMALL_BLOCK's default state,
        // whichever type came first.
        BlockEntity be = beType.m_155264_(BlockPos.f_121853_, BlockRegister.REMAINS_SMALL_BLOCK.get().m_49966_());
        BlockEntityRenderer br = ((BlockEntityRendererProvider) mod.renderers.blockEntityRenderers.get(beType)).create(new BlockEntityRendererProvider.Context());
        // The cast assumes that the first block entity renderer is a GeckoLib one.
        assertResources(((GeoBlockRenderer) br).getGeoModel(), (GeoAnimatable) be);
        br.m_6922_(be, 0.5F, new PoseStack(), buffers, 0xF000F0, 0);
    }

    @Test
    void yuXPullsLikeABowWhileDrawn() {
        TestWorld.clear();
        ServerPlayer p = TestWorld.player(0, 0);
        ItemStack bow = new ItemStack(WeaponRegister.YU_X.get());
        p.m_21008_(InteractionHand.MAIN_HAND, bow);
        var pull = ItemProperties.getProperty(bow.m_41720_(), new ResourceLocation("pull"));
        var pulling = ItemProperties.getProperty(bow.m_41720_(), new ResourceLocation("pulling"));
        // Before any use, pull must be 0 both with the player and with a null entity.
        assertEquals(0, pull.call(bow, null, p, 0));
        assertEquals(0, pull.call(bow, null, null, 0));
        // m_7203_ is called directly, so no click handling is involved.
        bow.m_41720_().m_7203_(TestWorld.level(), p, InteractionHand.MAIN_HAND);
        TestWorld.tick(10);
        // Ten ticks must give 10 / 20 = 0.5, the same divisor YuX.getChargeRatio uses.
        assertEquals(0.5F, pull.call(bow, null, p, 0), 0.001);
        assertEquals(1, pulling.call(bow, null, p, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theArcRenderersDrawEachQuadAsFourDistinctCorners() {
        List<Vec3> corners = new ArrayList<>();
        // Records each corner passed to either position call, in order, so each four consecutive
        // entries make one quad.
        VertexConsumer quads = new VertexConsumer() {
            public VertexConsumer m_5483_(double x, double y, double z) { corners.add(new Vec3(x, y, z)); return this; }
            public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { corners.add(new Vec3(x, y, z)); return this; }
        };
        Vector4f color = new Vector4f(1, 1, 1, 1);
        // Every render type maps to the same recording consumer, so the arc's quads and the
        // particle's quads land in one list.
        LightningVertexRenderer.renderLightningArc(new PoseStack(), type -> quads, new Vec3(0, 64, 0), new Vec3(5, 66, 3), color, color, 0.5F, 5);
        var provider = (ParticleProvider<SimpleParticleType>) TestWorld.mod().particles.providers.get(ParRegister.ARC_PARTICLE.get());
        // The particle is built through its registered provider and drawn with a new Camera at
        // partial tick 0.
        provider.m_6966_(ParRegister.ARC_PARTICLE.get(), new ClientLevel(), 0, 64, 0, 0, 0, 0).m_5744_(quads, new Camera(), 0);
        // The list must be non-empty and its size a multiple of 4.
        assertTrue(corners.size() > 0 && corners.size() % 4 == 0);
        // Each group of four must hold four different Vec3 values. For example, 8 corners are
        // checked as groups at indexes 0 and 4.
        for (int i = 0; i < corners.size(); i += 4)
            assertEquals(4, new HashSet<>(corners.subList(i, i + 4)).size(), "quad at " + i);
    }
}
