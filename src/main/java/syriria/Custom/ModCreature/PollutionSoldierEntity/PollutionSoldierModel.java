package syriria.Custom.ModCreature.PollutionSoldierEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every soldier uses the same model, texture and animation files; these paths must match the asset
 * files under the syriria namespace.
 */
public class PollutionSoldierModel extends GeoModel<PollutionSoldierEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_soldier.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_soldier.png");

    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/pollution_soldier.animation.json");
    @Override
    public ResourceLocation getModelResource(PollutionSoldierEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionSoldierEntity animatable) {
        return TEXTURE;
    }


    @Override
    public ResourceLocation getAnimationResource(PollutionSoldierEntity animatable) {
        return ANIMATION;
    }
}
