/*
 * Supplies GeckoLib with the resource locations used to build, skin and animate
 * PollutionHazmatEntity. Each getter ignores the entity passed in, so team, health or movement
 * never change which files are used.
 */
package syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * All instances share one model, texture and animation set under the syriria namespace.
 */
public class PollutionHazmatModel extends GeoModel<PollutionHazmatEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_hazmat.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_hazmat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria","animations/pollution_hazmat.animation.json");
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_hazmat_light.png");

    /**
     * The animatable argument is never read; the same constant is returned for any instance.
     */
    @Override
    public ResourceLocation getModelResource(PollutionHazmatEntity animatable) {
        return MODEL;
    }
    @Override
    public ResourceLocation getTextureResource(PollutionHazmatEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(PollutionHazmatEntity animatable) {
        return ANIMATION;
    }

}
