package syriria.Custom.ModCreature.PollutionShieldEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every instance uses the same model, texture and animation files under the syriria namespace. The
 * files must exist at these paths, and their animation keys must match the names used by
 * PollutionShieldEntity.
 */
public class PollutionShieldModel extends GeoModel<PollutionShieldEntity> {

    //path资源地址
    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria","geo/pollution_shield.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria","textures/entity/pollution_shield.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria","animations/pollution_shield.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionShieldEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionShieldEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionShieldEntity animatable) {
        return ANIMATION;
    }
}
