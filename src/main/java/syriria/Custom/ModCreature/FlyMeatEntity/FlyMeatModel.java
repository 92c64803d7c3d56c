package syriria.Custom.ModCreature.FlyMeatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Maps every FlyMeatEntity to the same geometry, texture and animation files. The paths must match
 * the asset files under the syriria namespace.
 */
public class FlyMeatModel extends GeoModel<FlyMeatEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/fly_meat.geo.json");

    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/fly_meat.png");

    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/fly_meat.animation.json");

    @Override
    public ResourceLocation getModelResource(FlyMeatEntity animatable) {
        return MODEL;
    }
    @Override
    public ResourceLocation getTextureResource(FlyMeatEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(FlyMeatEntity animatable) {
        return ANIMATION;
    }
}
