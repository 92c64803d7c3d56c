/*
 * Gives PollutionEndManRenderer its GeckoLib asset locations; the renderer builds one instance in
 * its constructor, and each lookup returns one of three shared constants.
 */
package syriria.Custom.ModCreature.PollutionEndManEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Maps every PollutionEndManEntity to the same model, texture and animation files in the syriria
 * namespace, whatever the instance passed in.
 */
public class PollutionEndManModel  extends GeoModel<PollutionEndManEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_end_man.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_end_man.png");
    /**
     * This animation file has to define the run and rest clips that PollutionEndManEntity's
     * predicate plays by name.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/pollution_end_man.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionEndManEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionEndManEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionEndManEntity animatable) {
        return ANIMATION;
    }
}
