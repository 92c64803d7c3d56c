/*
 * Gives GeckoLib one fixed set of model, texture and animation paths in the syriria namespace,
 * returning the same three locations for every husk whatever instance is passed.
 */
package syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionHuskEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PollutionHuskModel extends GeoModel<PollutionHuskEntity> {
    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/pollution_husk.geo.json");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/pollution_husk.png");

    /**
     * The animation file must hold the clips named "run" and "rest", the only names
     * PollutionHuskEntity.predicate requests.
     */
    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/pollution_husk.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionHuskEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionHuskEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionHuskEntity animatable) {
        return ANIMATION;
    }
}
