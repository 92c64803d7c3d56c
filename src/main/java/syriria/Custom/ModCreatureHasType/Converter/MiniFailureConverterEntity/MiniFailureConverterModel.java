package syriria.Custom.ModCreatureHasType.Converter.MiniFailureConverterEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the same geometry, texture and animation for every instance. Paths are under the
 * "syriria" namespace and must match the asset files, and the animation file must define "run" and
 * "rest".
 */
public class MiniFailureConverterModel extends GeoModel<MiniFailureConverterEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/mini_failure_converter.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/mini_failure_converter.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/mini_failure_converter.animation.json");
    @Override
    public ResourceLocation getModelResource(MiniFailureConverterEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MiniFailureConverterEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MiniFailureConverterEntity animatable) {
        return ANIMATION;
    }
}
