/*
 * Supplies GeckoLib with the pollution cow's geometry, texture and animation locations, returning
 * the same static ResourceLocation whichever entity is passed in.
 */
package syriria.Custom.ModCreature.TONGHUA.PollutionCow;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resource paths are fixed, so every pollution cow uses the same model, texture and animation
 * under the syriria namespace.
 */
public class PollutionCowModel extends GeoModel<PollutionCowEntity> {
    /**
     * Built once when the class loads, so the getters below create nothing per call.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_cow.geo.json");
    private static final ResourceLocation TEXTURE= new ResourceLocation("syriria", "textures/entity/pollution_cow.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria","animations/pollution_cow.animation.json");
    @Override
    public ResourceLocation getModelResource(PollutionCowEntity pollutionCowEntity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionCowEntity pollutionCowEntity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionCowEntity pollutionCowEntity) {
        return ANIMATION;
    }

}
