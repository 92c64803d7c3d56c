/*
 * Ties every SimHumanEntity to one fixed set of sim_human GeckoLib resources.
 */
package syriria.gameContent.entity.host.SimHuman;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SimHumanModel extends GeoModel<SimHumanEntity> {

    /**
     * Paths are relative to the syriria namespace and must match the sim_human asset files
     * exactly.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/entity/sim_human.geo.json");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/sim_human.png");

    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/entity/sim_human.animation.json");

    /**
     * All three getters ignore their animatable argument and return shared static locations. An
     * entity's own state therefore never changes what is drawn.
     */
    @Override
    public ResourceLocation getModelResource(SimHumanEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SimHumanEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SimHumanEntity animatable) {
        return ANIMATION;
    }
}
