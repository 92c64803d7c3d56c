/*
 * Maps every pollution pig to one fixed model, texture and animation location for GeckoLib,
 * ignoring which pig is passed; PollutionPigRenderer builds on this model.
 */
package syriria.Custom.ModCreature.PollutionPigEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every pig uses the same three assets in the "syriria" namespace. The paths must match the asset
 * files.
 */
public class PollutionPigModel extends GeoModel<PollutionPigEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_pig.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_pig.png");
    /**
     * The animation file must define "run" and "rest", the two names PollutionPigEntity's
     * predicate plays.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/pollution_pig.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionPigEntity brainEntity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionPigEntity brainEntity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionPigEntity brainEntity) {
        return ANIMATION;
    }
}
