/*
 * Gives GeckoLib the model, texture and animation locations for StreetMakerEntity under the
 * "syriria" namespace. Each getter ignores the entity it is passed and returns one shared
 * constant, so every instance looks the same. The paths use the pi_jing_shou asset names.
 */
package syriria.gameContent.entity.host.StreetMaker;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StreetMakerModel extends GeoModel<StreetMakerEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/pi_jing_shou.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pi_jing_shou.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/pi_jing_shou.animation.json");
    @Override
    public ResourceLocation getModelResource(StreetMakerEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(StreetMakerEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(StreetMakerEntity animatable) {
        return ANIMATION;
    }
}
