package syriria.Custom.ModCreature.FlyBloodyMeatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * All three paths are fixed in the syriria namespace, so every entity of this type uses the same
 * geometry, texture and animation file.
 */
public class FlyBloodyMeatModel extends GeoModel<FlyBloodyMeatEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/fly_bloody_meat.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/fly_bloody_meat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/fly_bloody_meat.animation.json");

    @Override
    public ResourceLocation getModelResource(FlyBloodyMeatEntity object) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FlyBloodyMeatEntity object) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FlyBloodyMeatEntity animatable) {
        return ANIMATION;
    }
}
