/*
 * Binds GeckoLib's entity renderer to YuDuShouEntity. It passes the context up and adds nothing
 * beyond what GeoEntityRenderer does.
 */
package syriria.Custom.ModCreature.PoisonousBeastEntity;

import syriria.gameContent.entity.host.YuDuShou.YuDuShouEntity;
import syriria.gameContent.entity.host.YuDuShou.YuDuShouModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the poisonous_beast (YuDuShouEntity) with the model naming its resources.
 */
public class PoisonousBeastRenderer extends GeoEntityRenderer<YuDuShouEntity> {
    /**
     * Each renderer built from a context gets its own new YuDuShouModel. ClientTest's
     * assertResources checks that the model, texture and animation locations such a model returns
     * exist under assets.
     */
    public PoisonousBeastRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new YuDuShouModel());
    }
}
